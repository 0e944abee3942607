package com.yuntongxun.ecsdk.meeting.video;

/**
 * Members joined a video meeting: whether they are phones, and where their video comes from and
 * whether they publish it.
 */
public class ECVideoMeetingJoinMsg extends ECVideoMeetingMsg {

    private final String[] whos;
    private final boolean mobile;
    private final String ip;
    private final int port;
    private final boolean publish;

    public ECVideoMeetingJoinMsg(String meetingNo, String[] whos, boolean mobile, String ip, int port, boolean publish) {
        super(ECVideoMeetingMsgType.JOIN, meetingNo);
        this.whos = whos;
        this.mobile = mobile;
        this.ip = ip;
        this.port = port;
        this.publish = publish;
    }

    public String[] getWhos() {
        return whos;
    }

    public boolean isMobile() {
        return mobile;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public boolean isPublish() {
        return publish;
    }
}
