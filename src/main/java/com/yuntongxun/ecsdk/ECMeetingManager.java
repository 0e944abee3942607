package com.yuntongxun.ecsdk;

import android.view.View;

import com.yuntongxun.ecsdk.core.setup.MeetingParams;
import com.yuntongxun.ecsdk.meeting.ECMeetingMember;

import java.util.List;

/**
 * Voice and video meetings: create, join, invite, query and manage members, exit and dismiss, and
 * the video of a video meeting. Each request's result reaches its listener on the main thread;
 * the messages of the meetings reach the OnMeetingListener set. ECDevice.getECMeetingManager
 * hands out the SDK's implementation.
 */
public interface ECMeetingManager {

    /** The engine's code of a type is its ordinal + 1 (+ 3 for SHARED), so the order matters. */
    enum ECMeetingType {
        MEETING_MULTI_VOICE,
        MEETING_MULTI_VIDEO,
        MEETING_INTERCOM,
        MEETING_SHARED
    }

    /** MUTE_ON forbids the member to speak, MUTE_OFF lets the member speak again. */
    enum ECSpeakListenType {
        MUTE_ON,
        MUTE_OFF
    }

    /** What a new meeting is, made by its Builder. */
    class ECCreateMeetingParams extends MeetingParams {

        /** The tones the meeting plays to its members. */
        public enum ToneMode {
            ALL_TONES,
            NO_TONES
        }

        public static class Builder {
            private final ECCreateMeetingParams params = new ECCreateMeetingParams();

            public Builder setMeetingName(String name) {
                params.theme = name;
                return this;
            }

            public Builder setMeetingPwd(String password) {
                params.meetingPassword = password;
                return this;
            }

            public Builder setIsAutoClose(boolean autoClose) {
                params.autoClose = autoClose;
                return this;
            }

            /** The creator joins the meeting as soon as it is created. */
            public Builder setIsAutoJoin(boolean autoJoin) {
                params.autoJoin = autoJoin;
                return this;
            }

            public Builder setVoiceMod(ToneMode mode) {
                params.modeType = mode;
                return this;
            }

            public Builder setIsAutoDelete(boolean autoDelete) {
                params.autoDelete = autoDelete;
                return this;
            }

            /** The most members the meeting takes. */
            public Builder setSquare(int maxMembers) {
                params.maxMembers = maxMembers;
                return this;
            }

            public ECCreateMeetingParams create() {
                return params;
            }
        }
    }

    interface OnCreateOrJoinMeetingListener {
        void onCreateOrJoinMeeting(ECError error, String meetingNo);
    }

    interface OnDeleteMeetingListener {
        void onMeetingDismiss(ECError error, String meetingNo);
    }

    interface OnInviteMembersJoinToMeetingListener {
        void onInviteMembersJoinToMeeting(ECError error, String meetingNo);
    }

    interface OnQueryMeetingMembersListener<T extends ECMeetingMember> {
        /** members is empty, not null, when the query failed. */
        void onQueryMeetingMembers(ECError error, List<T> members);
    }

    interface OnRemoveMemberFromMeetingListener {
        void onRemoveMemberFromMeeting(ECError error, String meetingNo);
    }

    interface OnSetMemberSpeakListenListener {
        void onSetMemberSpeakListenResult(ECError error, String meetingNo);
    }

    interface OnSelfVideoFrameChangedListener {
        void onSelfVideoFrameChanged(boolean isPublish, ECError error);
    }

    interface OnMemberVideoFrameChangedListener {
        void onMemberVideoFrameChanged(boolean isRequest, ECError error, String meetingNo, String account);
    }

    void setOnMeetingListener(OnMeetingListener listener);

    void createMultiMeetingByType(ECCreateMeetingParams params, ECMeetingType type,
            OnCreateOrJoinMeetingListener listener);

    void joinMeetingByType(String meetingNo, String password, ECMeetingType type,
            OnCreateOrJoinMeetingListener listener);

    /**
     * Invites the members; with isLandingCall they are phone numbers. displayNumber is the number
     * the invited see.
     */
    void inviteMembersJoinToMeeting(String meetingNo, String[] members, boolean isLandingCall,
            String displayNumber, String userData, String extra, OnInviteMembersJoinToMeetingListener listener);

    /** As above; the invited may speak when canSpeak and hear when canListen. */
    void inviteMembersJoinToMeeting(String meetingNo, String[] members, boolean isLandingCall, boolean canSpeak,
            boolean canListen, String displayNumber, String userData, String extra,
            OnInviteMembersJoinToMeetingListener listener);

    <T extends ECMeetingMember> void queryMeetingMembersByType(String meetingNo, ECMeetingType type,
            OnQueryMeetingMembersListener<T> listener);

    void removeMemberFromMultiMeetingByType(ECMeetingType type, String meetingNo, String member, boolean isMobile,
            OnRemoveMemberFromMeetingListener listener);

    void setMemberSpeakListen(ECVoipAccount member, ECSpeakListenType type, String meetingNo,
            ECMeetingType meetingType, OnSetMemberSpeakListenListener listener);

    /** Leaves the meeting this device is in. */
    void exitMeeting(ECMeetingType type);

    /** Ends the meeting for all its members. */
    void deleteMultiMeetingByType(ECMeetingType type, String meetingNo, OnDeleteMeetingListener listener);

    void publishSelfVideoFrameInVideoMeeting(String meetingNo, OnSelfVideoFrameChangedListener listener);

    void cancelPublishSelfVideoFrameInVideoMeeting(String meetingNo, OnSelfVideoFrameChangedListener listener);

    /**
     * Shows the video a member publishes from ip:port in view. Returns 0 when the request went
     * out, otherwise the engine's code; the listener hears the result.
     */
    int requestMemberVideoInVideoMeeting(String meetingNo, String password, String account, View view,
            String ip, int port, OnMemberVideoFrameChangedListener listener);

    int cancelRequestMemberVideoInVideoMeeting(String meetingNo, String password, String account,
            OnMemberVideoFrameChangedListener listener);
}
