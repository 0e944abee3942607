/*
 * Call-record list item for VoIP calls that keeps its own SIP account field behind the overridden
 * accessors. It adds a hangup reason, network state, call type, dialled PSTN number and
 * participant count, each set and read through plain accessors.
 */
package com.yuntongxun.plugin.voip.model;

public class VoipCalls extends CallsListItem {

    /**
     * Code values for voice and video meetings; this class never reads them, so their meaning
     * comes from callers that compare against them.
     */
    public static final int MEETING_VOICE = 100001;
    public static final int MEETING_VIDEO = 100002;

    private static final long serialVersionUID = 6542021003012154958L;


    /**
     * The overridden getter and setter below read and write only this field.
     */
    private String sipaccount;

    @Override
    public String getSipaccount() {
        return sipaccount;
    }

    @Override
    public void setSipaccount(String sipaccount) {
        this.sipaccount = sipaccount;
    }

    /**
     * 通话结束原因
     */
    private String hangup;

    /**
     * 网络状态
     */
    private String network;


    /**
     * 类型
     */
    private String voip_type;

    /**
     * 呼叫pstn号码
     */
    private String pstn;

    /**
     * 呼叫人数
     */
    private int call_num;

    public String getHangup() {
        return hangup;
    }

    public void setHangup(String hangup) {
        this.hangup = hangup;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getVoip_type() {
        return voip_type;
    }

    public void setVoip_type(String voip_type) {
        this.voip_type = voip_type;
    }

    public String getPstn() {
        return pstn;
    }

    public void setPstn(String pstn) {
        this.pstn = pstn;
    }

    public int getCall_num() {
        return call_num;
    }

    public void setCall_num(int call_num) {
        this.call_num = call_num;
    }
}
