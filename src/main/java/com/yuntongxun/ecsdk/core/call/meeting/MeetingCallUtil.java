package com.yuntongxun.ecsdk.core.call.meeting;

import android.os.SystemClock;

import com.yuntongxun.ecsdk.core.jni.IVoIPNative;

/**
 * Call details CallService keeps: the user's own caller details, when the current call started,
 * and the user data that came with a call; and the secret key of the meeting call
 * CallMeetingService places.
 */
public class MeetingCallUtil {

    /** The user-data mode of IVoIPNative.getUserData that gives the data sent with a call. */
    private static final int CALL_USER_DATA = 3;

    private static String nickName;
    private static String phoneNumber;
    private static long callStartTime;
    private static String meetingKey;

    public static synchronized void setNickName(String name) {
        nickName = name;
    }

    public static synchronized void setPhoneNumber(String number) {
        phoneNumber = number;
    }

    public static synchronized void markCallStart() {
        callStartTime = SystemClock.elapsedRealtime();
    }

    public static synchronized void markCallEnd() {
        callStartTime = 0;
    }

    public static synchronized void clear() {
        nickName = null;
        phoneNumber = null;
        callStartTime = 0;
    }

    /** The user data the engine received with the call ("tel=..;nickname=..;sud=.."). */
    public static String takeUserData(String callId) {
        return IVoIPNative.getUserData(CALL_USER_DATA, callId);
    }

    /** Keeps key as the meeting's secret key and gives it back. */
    public static synchronized String applyPassword(String key) {
        meetingKey = key;
        return key;
    }

    public static void clearPassword() {
        deleteMeetingSecretKey();
    }

    /** Drops the meeting's secret key; false when none was kept. */
    public static synchronized boolean deleteMeetingSecretKey() {
        boolean had = meetingKey != null;
        meetingKey = null;
        return had;
    }
}
