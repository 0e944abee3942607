package com.yuntongxun.ecsdk.core.ipc;

import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.VoipMediaChangedInfo;
import com.yuntongxun.ecsdk.core.setup.CallEvents;

/**
 * Hears the call service's events (added with VoIPService.addListener).
 */
public interface VoIPListener {

    void onCallEvents(CallEvents events);

    void onDtmfReceived(String callId, char dtmf);

    /** mediaType is a CallType name. */
    void onSwitchCallMediaTypeRequest(String callId, String mediaType);

    void onSwitchCallMediaTypeResponse(String callId, String mediaType);

    void onVideoRatioChanged(VideoRatio ratio);

    void onMediaChanged(VoipMediaChangedInfo info);

    /** The current call ended and its resources are free. */
    void onCallEnd();
}
