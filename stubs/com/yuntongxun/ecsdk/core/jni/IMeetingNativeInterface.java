/*
 * Stand-in for the SDK's native meeting engine and the meeting server behind it. Its natives
 * give meeting numbers and codes: a request answers {"statusCode":200,"serialNumber":n}, or
 * {"statusCode":404} for a meeting that does not exist. Through the callback CallMeetingService
 * registers (setMeetingCallBackParams, found by name and JNI signature) it reports, on the main
 * thread, what the server would send for what was asked: the meeting created (event 1, or 7 for
 * an intercom), the members (2), the meeting dismissed (3), the meetings (4), the members invited
 * (5) or removed (6), the microphone taken (8), this device's video published or not (10, 11), a
 * member's video requested (12) and a member's speaking set (259), each with the request's serial
 * number and 200, or 404 for a member not in the meeting. The meetings' messages (event 9, with
 * the meeting type's code) are the JSON that MeetingMessageProcessor reads.
 * The signed-in account (IClientNative) creates meetings and is their first member; joining a
 * meeting's call goes through IVoIPNative, which takes any number. The test and run API acts as
 * the server and the other members: memberJoins, memberExits, memberRejects,
 * memberPublishesVideo, deliverInvitation (this device is invited: an incoming call naming the
 * meeting; answering it joins the meeting), creatorDismisses, and invitedMembers / members to look
 * at a meeting. A meeting that ends tells its members so, then releases their calls. No media flows.
 */
package com.yuntongxun.ecsdk.core.jni;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IMeetingNativeInterface {

    /** The engine's code of a video meeting and of a shared one. */
    private static final int VIDEO = 2;
    private static final int SHARED = 6;
    private static final int INTERCOM = 3;

    private static final class Member {
        final String account;
        boolean mobile;
        boolean speak = true;
        boolean publish;
        final int port;

        Member(String account, int port) {
            this.account = account;
            this.port = port;
        }
    }

    private static final class Meeting {
        final String no;
        final int type;
        final Map<String, Member> members = new LinkedHashMap<String, Member>();
        final Map<String, Member> invited = new LinkedHashMap<String, Member>();

        Meeting(String no, int type) {
            this.no = no;
            this.type = type;
        }

        Member newMember(String account) {
            return new Member(account, 7000 + members.size() + invited.size());
        }
    }

    private static Object callbackTarget;
    private static Method callbackMethod;
    private static final Map<String, Meeting> meetings = new LinkedHashMap<String, Meeting>();
    private static int nextMeeting;
    private static int nextSerial;

    // ---- the test and run API: what the server and the other members do ----

    /** A member joins the meeting, as invited (speaking, phone) or else as a speaking VoIP member. */
    public static synchronized boolean memberJoins(String meetingNo, String account) {
        Meeting meeting = meetings.get(meetingNo);
        if (meeting == null) {
            return false;
        }
        Member member = meeting.invited.remove(account);
        if (member == null) {
            member = meeting.newMember(account);
        }
        meeting.members.put(account, member);
        push(meeting, message(meeting, "join", member));
        return true;
    }

    /** A member leaves the meeting. */
    public static synchronized boolean memberExits(String meetingNo, String account) {
        return leaves(meetingNo, account, false, "exit");
    }

    /** An invited member declines. */
    public static synchronized boolean memberRejects(String meetingNo, String account) {
        return leaves(meetingNo, account, true, "reject");
    }

    /** Drops the member (or the invited one) and tells the meeting so (var). */
    private static boolean leaves(String meetingNo, String account, boolean invited, String var) {
        Meeting meeting = meetings.get(meetingNo);
        Member member = meeting == null ? null : (invited ? meeting.invited : meeting.members).remove(account);
        if (member == null) {
            return false;
        }
        push(meeting, message(meeting, var, member));
        return true;
    }

    /** A member of a video meeting starts or stops publishing its video. */
    public static synchronized boolean memberPublishesVideo(String meetingNo, String account, boolean publish) {
        Meeting meeting = meetings.get(meetingNo);
        Member member = meeting == null ? null : meeting.members.get(account);
        if (member == null) {
            return false;
        }
        member.publish = publish;
        push(meeting, message(meeting, "frame", member));
        return true;
    }

    /**
     * The meeting invites this device: an incoming call from the inviter whose data names the
     * meeting ("confid=..;conftype=.."). Returns the call id, null for no such meeting.
     */
    public static synchronized String deliverInvitation(String meetingNo, String inviter) {
        Meeting meeting = meetings.get(meetingNo);
        if (meeting == null) {
            return null;
        }
        int callType = meeting.type == VIDEO || meeting.type == SHARED ? 1 : 0;
        return IVoIPNative.deliverIncomingCall(inviter, callType, "confid=" + meetingNo + ";conftype=" + meeting.type);
    }

    /** The meeting's creator, on another device, ends it as dismissMultiMediaMeeting does here. */
    public static synchronized boolean creatorDismisses(String meetingNo) {
        return end(meetingNo) != null;
    }

    /** This device answered a call (its userData): the answer to an invitation joins its account to the meeting. */
    static synchronized void callAccepted(String userData) {
        String meetingNo = meetingOf(userData);
        if (meetingNo != null) {
            memberJoins(meetingNo, IClientNative.account());
        }
    }

    /** The meeting an invitation's call names ("confid=..;conftype=.."), else null. */
    static String meetingOf(String userData) {
        return userData != null && userData.startsWith("confid=") ? userData.substring(7, userData.indexOf(';')) : null;
    }

    /** The accounts invited and not yet joined. */
    public static synchronized List<String> invitedMembers(String meetingNo) {
        Meeting meeting = meetings.get(meetingNo);
        return meeting == null ? new ArrayList<String>() : new ArrayList<String>(meeting.invited.keySet());
    }

    /** The accounts in the meeting, the creator first. */
    public static synchronized List<String> members(String meetingNo) {
        Meeting meeting = meetings.get(meetingNo);
        return meeting == null ? new ArrayList<String>() : new ArrayList<String>(meeting.members.keySet());
    }

    // ---- the callback ----

    public static synchronized int setMeetingCallBackParams(Object target, String methodName, String signature) {
        Method m = IVoIPNative.findMethod(target, methodName, signature);
        if (m == null) {
            return -1;
        }
        callbackTarget = target;
        callbackMethod = m;
        return 0;
    }

    /** Sends an event to the registered callback on the main thread, after what was posted before. */
    private static void report(int reason, String message, int error, int serial) {
        IVoIPNative.invokeOnMain(callbackTarget, callbackMethod, reason, message, error, serial);
    }

    private static void push(Meeting meeting, String message) {
        report(9, message, 200, meeting.type);
    }

    /** What the server tells of a member: phone or not, speaking, and in a video meeting its video. */
    private static JSONObject describe(Meeting meeting, Member member) throws JSONException {
        JSONObject json = new JSONObject().put("mobile", member.mobile).put("speak", member.speak);
        if (meeting.type == VIDEO || meeting.type == SHARED) {
            json.put("ip", "127.0.0.1").put("port", member.port).put("publish", member.publish);
        }
        return json;
    }

    private static String message(Meeting meeting, String var, Member member) {
        try {
            JSONObject json = member == null ? new JSONObject()
                    : describe(meeting, member).put("who", new JSONArray().put(member.account));
            return json.put("meetingNo", meeting.no).put("var", var).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new serial number for a request that goes ahead (ok), else -1. */
    private static int serial(boolean ok) {
        return ok ? ++nextSerial : -1;
    }

    /** The answer to a request: 200 with its serial number, or 404 (no serial number) for none. */
    private static String answer(int serial) {
        try {
            return serial < 0 ? new JSONObject().put("statusCode", 404).toString()
                    : new JSONObject().put("statusCode", 200).put("serialNumber", serial).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Meeting newMeeting(String meetingNo, int type) {
        String no = meetingNo == null || meetingNo.isEmpty() || meetings.containsKey(meetingNo)
                ? String.valueOf(60000000 + ++nextMeeting) : meetingNo;
        Meeting meeting = new Meeting(no, type);
        String creator = IClientNative.account();
        if (creator != null) {
            meeting.members.put(creator, meeting.newMember(creator));
        }
        meetings.put(no, meeting);
        return meeting;
    }

    // ---- meetings ----

    public static synchronized String createMultimediaMeeting(int type, String theme, String meetingNo,
            String meetingPwd, int voiceMode, int maxMembers, boolean autoClose, boolean autoDelete,
            String invite, String keywords, String password) {
        Meeting meeting = newMeeting(meetingNo, type);
        int serial = serial(true);
        report(1, meeting.no, 200, serial);
        return answer(serial);
    }

    public static synchronized String createInterphoneMeeting(String[] members, int time) {
        Meeting meeting = newMeeting(null, INTERCOM);
        for (String account : members) {
            meeting.invited.put(account, meeting.newMember(account));
        }
        int serial = serial(true);
        report(7, meeting.no, 200, serial);
        return answer(serial);
    }

    /** The members: {"members":[{"who":..,"speak":..,"ip":..,"port":..,"publish":..}]}. */
    public static synchronized String queryMeetingMembers(int type, String meetingNo) {
        Meeting meeting = meetings.get(meetingNo);
        int serial = serial(meeting != null);
        if (meeting != null) {
            try {
                JSONArray array = new JSONArray();
                for (Member member : meeting.members.values()) {
                    array.put(describe(meeting, member).put("who", member.account));
                }
                report(2, new JSONObject().put("members", array).toString(), 200, serial);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return answer(serial);
    }

    /** The meetings of the type: {"meetings":[{"meetingNo":..}]}. */
    public static synchronized String queryMultiMediaMeetings(int type, String sdkid, int pageNo, int pageSize,
            boolean isInner) {
        int serial = serial(true);
        try {
            JSONArray array = new JSONArray();
            for (Meeting meeting : meetings.values()) {
                if (meeting.type == type) {
                    array.put(new JSONObject().put("meetingNo", meeting.no));
                }
            }
            report(4, new JSONObject().put("meetings", array).toString(), 200, serial);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer(serial);
    }

    /**
     * Invites {"members":[{"useracc":..,"isvoip":1}]} (isvoip 0 for a phone); they may speak
     * when speak is true.
     */
    public static synchronized String inviteJoinMultiMediaMeeting(String meetingNo, String membersJson,
            boolean speak, boolean listen, String displayNumber, String userData, String extra) {
        Meeting meeting = meetings.get(meetingNo);
        int serial = serial(meeting != null);
        if (meeting != null) {
            try {
                JSONArray array = new JSONObject(membersJson).getJSONArray("members");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Member member = meeting.newMember(item.getString("useracc"));
                    member.mobile = item.optInt("isvoip", 1) == 0;
                    member.speak = speak;
                    meeting.invited.put(member.account, member);
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(membersJson, e);
            }
            report(5, meetingNo, 200, serial);
        }
        return answer(serial);
    }

    public static synchronized String deleteMemberMultiMediaMeeting(int type, String meetingNo, String account,
            boolean isVoip) {
        Meeting meeting = meetings.get(meetingNo);
        int serial = serial(meeting != null);
        if (meeting != null) {
            Member member = meeting.members.remove(account);
            report(6, meetingNo, member != null ? 200 : 404, serial);
            if (member != null) {
                push(meeting, message(meeting, "remove", member));
            }
        }
        return answer(serial);
    }

    /** op 1 lets the member ({"useracc":..,"isvoip":..}) speak, 0 forbids it. */
    public static synchronized String setMemberSpeakListen(int type, String meetingNo, String json, boolean isSvc,
            int op) {
        Meeting meeting = meetings.get(meetingNo);
        int serial = serial(meeting != null);
        if (meeting != null) {
            Member member;
            try {
                member = meeting.members.get(new JSONObject(json).getString("useracc"));
            } catch (JSONException e) {
                throw new IllegalArgumentException(json, e);
            }
            report(259, meetingNo, member != null ? 200 : 404, serial);
            if (member != null) {
                member.speak = op == 1;
                push(meeting, message(meeting, "speak", member));
            }
        }
        return answer(serial);
    }

    public static synchronized String dismissMultiMediaMeeting(int type, String meetingNo) {
        Meeting meeting = end(meetingNo);
        int serial = serial(meeting != null);
        if (meeting != null) {
            report(3, meetingNo, 200, serial);
        }
        return answer(serial);
    }

    /** Deletes the meeting: tells its members that it is gone and releases each one's call in it; null for none. */
    private static Meeting end(String meetingNo) {
        Meeting meeting = meetings.remove(meetingNo);
        if (meeting != null) {
            push(meeting, message(meeting, "delete", null));
            IVoIPNative.releaseMeetingCalls(meetingNo);
        }
        return meeting;
    }

    /** Takes (enable) or gives back the intercom's microphone; the answer names who holds it. */
    public static synchronized String controlInterphoneMic(boolean enable, String meetingNo) {
        Meeting meeting = meetings.get(meetingNo);
        int serial = serial(meeting != null);
        if (meeting != null) {
            String self = IClientNative.account();
            report(8, enable && self != null ? self : "", 200, serial);
        }
        return answer(serial);
    }

    // ---- video ----

    /** This device starts (publish) or stops publishing its video in the meeting. */
    public static synchronized String obtainVideo(boolean publish, String meetingNo) {
        Meeting meeting = meetings.get(meetingNo);
        int serial = serial(meeting != null);
        if (meeting != null) {
            report(publish ? 10 : 11, meetingNo, 200, serial);
        }
        return answer(serial);
    }

    /** 0 when the member publishes video in the meeting (then event 12 follows), otherwise -1. */
    public static synchronized int requestMemberVideo(String meetingNo, String password, String fullAccount,
            String account, String ip, int port, String crypto, String cryptoPassword) {
        Meeting meeting = meetings.get(meetingNo);
        Member member = meeting == null ? null : meeting.members.get(account);
        if (member == null || !member.publish) {
            return -1;
        }
        try {
            report(12, new JSONObject().put("meetingId", meetingNo).put("sip", "sip:" + account + "@" + ip)
                    .toString(), 200, 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return 0;
    }

    public static synchronized int stopMemberVideo(String meetingNo, String password, String account, String ip,
            int port) {
        return meetings.containsKey(meetingNo) ? 0 : -1;
    }

    public static synchronized int releaseVideoConference(String meetingNo) {
        return 0;
    }

    public static int setVideoMeetingAddr(String addr) {
        return 0;
    }

    public static int resetVideoMeetingWindow(String account, Object window) {
        return 0;
    }

    public static int setLocalShareDevice(String account, boolean share) {
        return 0;
    }

    public static int setScreenShareActivity(String activity) {
        return 0;
    }
}
