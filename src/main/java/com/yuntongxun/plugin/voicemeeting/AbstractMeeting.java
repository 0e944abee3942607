/*
 * Callbacks a meeting screen implements to hear of creation results, meeting events and messages,
 * and to supply its Context.
 */
package com.yuntongxun.plugin.voicemeeting;

import android.content.Context;

interface AbstractMeeting {

    void onCreateMeeting(boolean success);

    void onMeetingEvent(MeetingEvent op, String meetingNo, boolean success);

    void showMeetingMsg(String msg);

    void unInit();

    Context getContext();
}
