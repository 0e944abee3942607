package com.yuntongxun.plugin.voicemeeting;

import java.util.List;

public interface IVoiceMeetingCreateListener {


    /**
     * 创建会议成功
     * @param meetingId
     * @param addMember
     * @return 返回入会机制(true 阻断当前默认入会机制)
     */
    public boolean onCreateSuccess(String meetingId,List<String> addMember);

}
