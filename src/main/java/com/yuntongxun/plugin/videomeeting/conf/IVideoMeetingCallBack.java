package com.yuntongxun.plugin.videomeeting.conf;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMsg;

import java.util.List;

/**
 * 视频会议相关接口
 *
 */
public interface IVideoMeetingCallBack {

    /**
     * 处理视频会议消息
     * @param msg
     */
    void onReceiveVideoMeetingMsg(ECVideoMeetingMsg msg);


    /**
     * 获取昵称
     * @param ctx
     * @param sdkAccount
     * @param defValue
     * @return
     */
    String getVideoName(Context ctx, String sdkAccount, String defValue);

    /**
     * UI 绑定账户
     * @param ctx
     * @param sdkAccount
     * @param avatar
     * @param nick
     */
    void onVideoMeetingBindView(Context ctx, String sdkAccount, ImageView avatar,
            TextView nick, String account);

    /**
     * 添加多人视频会议成员
     * @param ctx
     * @param maxCount
     * @param members
     * @return
     */
    List<Video> onAddVideoMeetingMemberClick(Activity ctx, int maxCount, List<Video> members,
            String params);


}
