package com.yuntongxun.plugin.videomeeting.conf;

import java.util.List;

public interface IVideoMeetingCreateListener {

    /**
     * 创建多人视频会议成功
     * @param meetingno
     * @param invited
     * @return
     */
    boolean onCreateSuccess(final String meetingno, List<String> invited);
}
