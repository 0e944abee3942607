/*
 * Fixes the message type to VIDEO_FRAME_ACTION, so a listener that switches on getMsgType can cast
 * to this class. The constructor sets every field once, and after that they are only read.
 */
package com.yuntongxun.ecsdk.meeting.video;

/**
 * A member of a video meeting started (publish) or stopped publishing its video, from ip:port.
 */
public class ECVideoMeetingVideoFrameActionMsg extends ECVideoMeetingMsg {

    private final String who;
    private final boolean publish;
    private final String ip;
    /**
     * Stored with no range check, so any int passed in is reported as is.
     */
    private final int port;

    public ECVideoMeetingVideoFrameActionMsg(String meetingNo, String who, boolean publish, String ip, int port) {
        super(ECVideoMeetingMsgType.VIDEO_FRAME_ACTION, meetingNo);
        this.who = who;
        this.publish = publish;
        this.ip = ip;
        this.port = port;
    }

    public String getWho() {
        return who;
    }

    public boolean isPublish() {
        return publish;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
