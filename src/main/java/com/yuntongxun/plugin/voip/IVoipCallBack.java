package com.yuntongxun.plugin.voip;

import android.content.Context;
import android.widget.ImageView;

import com.yuntongxun.ecsdk.ECVoIPCallManager;

/**
 * 来电或者正在通话中的回调方法
 */
public interface IVoipCallBack {

    /**
     * 绑定VoIP通话界面的头像放在到对应的ImageView
     *@param context        上下文
     * @param userName      用户名称
     * @param bindTarget    绑定目标
     */
    void onVoipBindView(Context context, String userName, ImageView bindTarget);

    /**
     * 回调VoIP来电或者去电事件
     *@param voipCall VoIP事件
     */
    @Deprecated
    void onCallEvents(ECVoIPCallManager.VoIPCall voipCall);

    /**
     * 通话结束时回调通话呼叫的实体内容
     *@param callEntry 呼叫实体
     */
    void onCallFinish(CallFinishEntry callEntry);

}
