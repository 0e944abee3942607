/*
 * Contract for a meeting video tile: bind a member, set up the view, draw remote or locally
 * captured frames, and request or cancel the member's stream, with the outcome reported back
 * through obtainVideoFrameChange.
 */
package com.yuntongxun.plugin.videomeeting.widget;

import com.yuntongxun.plugin.videomeeting.conf.VideoMeetingMember;

public interface IVidyoFrame {

    public VideoMeetingMember getEmployee();

    public void setEmployee(VideoMeetingMember employee);

    public void init();

    public void renderFrame(byte[] remoteFarme ,int height , int width , int total);

    public void renderCapture(byte[] frame ,int rotationAngle , int height , int width , int total);

    public boolean isRender();

    public void invalidateFrame();

    public boolean isFrameActivate();

    public void requestFrame();

    public void cancelFrame();

    public void obtainVideoFrameChange(boolean isRequest, boolean success, String target);

}
