/*
 * Plain row holder for one entry of the meetings table, written and read by MeetingStorage.
 */
package com.yuntongxun.ecsdk.core.meeting;

public final class MeetingInfo {
    public String meetingNo;
    public String meetingNoUnlisten;
    public int    type;
    public int    listen;
    public String reserved2;
}
