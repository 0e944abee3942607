/*
 * Hooks the host app supplies to the voice meeting plugin: choosing members to add, binding avatar
 * and nickname views, resolving display names and receiving in-meeting messages.
 */
package com.yuntongxun.plugin.voicemeeting;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;

import java.util.List;

public interface IVoiceMeetingCallBack {


    /**
     * 添加与会成员
     * @param context
     * @param currentMembers 当前与会成员
     * @param defaultAddMembers 默认添加需要刚放出的成员
     * @param meetingNo         当前会议号
     * @return 返回组装后的成员（决定是否添加）
     */
    public List<Voice> onAddVoiceMeetingMemberClick(Activity context, int requestCode, List<Voice> currentMembers, String meetingNo);

    /**
     * 自定义添加显示头像内容
     */
    public void onVoiceMeetingBindView(Context context, String account, ImageView photoIv, TextView nickNameTv, String displayName);
    
    /**
     * Returns a String built from a member number and name with the given Context; unlike the
     * other hooks it carries no documented contract, so implementations decide the result.
     */
    public String getVoiceName(Context context,String number,String name);
    /**
     * 接收到语音会议中的消息回调
     * @param msg
     */
    public void onReceiveVoiceMeetingMsg(ECVoiceMeetingMsg msg);

}
