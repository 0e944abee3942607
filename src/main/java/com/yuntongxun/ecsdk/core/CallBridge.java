package com.yuntongxun.ecsdk.core;

import android.view.SurfaceView;

import com.yuntongxun.ecsdk.ECVoIPCallManager;

/**
 * Requests and cancels the video of a third party of a call, for VoIPCallManagerImpl.setBridge.
 */
public interface CallBridge {

    void requestThreePartMemberVideo(String roomId, String personId, String videoSource, int port,
            String localAddr, String cryptoKey, SurfaceView view,
            ECVoIPCallManager.OnThirdMemberVideoListener listener);

    void cancelThreePartMemberVideo(String roomId, String personId,
            ECVoIPCallManager.OnThirdMemberVideoListener listener);
}
