/*
 * Holds one meeting participant: their account number, join state, whether they may speak, and the
 * address and flags that decide if their video frame is shown. Its package-private mark methods
 * allow updates only from inside this package.
 */
package com.yuntongxun.plugin.videomeeting.conf;

import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.videomeeting.LDLogger;

public class VideoMeetingMember {
    private String        number;
    /**
     * Read once when the object is built, so later changes to the all-mute setting do not affect
     * existing members.
     */
    private boolean       mCanSpeak = !VideoMeetingService.isOpenAllUserMute(); // 开启全员静音时默认不能发言
    private boolean       isMobile  = true;
    /**
     * Every new member starts as INVITE until its state is updated.
     */
    public Type type = Type.INVITE;
    public  String ip;
    public  int    port;
    private boolean mFrameActivated = false;
    private boolean mRender = false;
    private boolean mAttachView = false;

    public void setMobile(boolean mobile) {
        isMobile = mobile;
    }

    public boolean isAttachView() {
        return mAttachView;
    }

    public void setAttached() {
        this.mAttachView = true;
    }

    public boolean active() {
        // Members who joined, including those barred from speaking, count as active.
        return type == Type.FORBID_OPT || type == Type.IN;
    }
    public boolean exit() {
        return type == Type.SHOT_OFF || type == Type.EXIT;
    }
    public boolean isMobile() {
        return isMobile;
    }
    public void setNumber(String number) {
        this.number = number;
        // Recomputed on every number change: a number is mobile only if both checks pass,
        // otherwise false.
        isMobile = (BackwardSupportUtil.number(number) && BackwardSupportUtil.isMobileNO(number));
    }

    public String getNumber() {
        return number;
    }

    public boolean canSpeaker() {
        return mCanSpeak;
    }

    void markSpeaker(boolean mute) {
        // Stores the given value as the can-speak flag; true means the member may speak.
        mCanSpeak = mute;
    }

    void markFrame(boolean activate) {
        mFrameActivated = activate;
    }

    private boolean isFrameActivated() {
        return mFrameActivated;
    }

    public void setRender(boolean render) {
        LDLogger.d(TAG, "[setRender] render " + render + " , account " + number);
        this.mRender = render;
    }

    public boolean canRender() {
        return this.mRender;
    }

    public boolean enableFrame() {
        // A frame is shown only with a non-empty ip, a positive port and the activated flag all
        // set.
        return !BackwardSupportUtil.isNullOrNil(ip) &&
                port > 0 && isFrameActivated();
    }
    // 仅用于显示，无需先设置的帐号。一个公司内部，成员姓名不会完全
    // 相同。但是有这种可能性，仅用于显示而已。
    private String nickName;

    public String getNickName() {
        return nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public enum Type {
        INVITE, IN, UN_ACCEPT, EXIT,
        SHOT_OFF, FORBID_OPT
    }
    private static final  String TAG = "LaiDian.VideoMeetingMember";


    /**
     * Sets the number through setNumber, so isMobile is derived from the account.
     */
    public static VideoMeetingMember build(String account) {
        VideoMeetingMember member = new VideoMeetingMember();
        member.setNumber(account);
        return member;
    }
}
