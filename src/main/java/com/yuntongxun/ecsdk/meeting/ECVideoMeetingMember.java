package com.yuntongxun.ecsdk.meeting;

/**
 * A member of a video meeting: also where its video comes from (ip and port) and whether it
 * publishes video.
 */
public class ECVideoMeetingMember extends ECMeetingMember {

    private final String ip;
    private final int port;
    private final boolean publish;

    public ECVideoMeetingMember(String number, boolean canSpeak, String ip, int port, boolean publish) {
        super(number, canSpeak);
        this.ip = ip;
        this.port = port;
        this.publish = publish;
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
