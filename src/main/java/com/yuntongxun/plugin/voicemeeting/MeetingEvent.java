/*
 * Kinds of meeting operation reported through onMeetingEvent, with NONE for no operation.
 */
package com.yuntongxun.plugin.voicemeeting;

public enum MeetingEvent {
    NONE,
    JOIN,
    EXIT,
    REMOVE_MEMBER,
    DELETE,
    SPEAK_OPT,
    REJECT,
    CUT,
}
