/*
 * Carries the result of a meeting-members query across a Parcel. create refuses a null type, so
 * meetingType is always set, and setMemberList turns null into an empty list, so the member list
 * is never null. writeToParcel flattens each member into plain fields, and CREATOR rebuilds voice
 * or video members by reading them back in the same order.
 */
package com.yuntongxun.ecsdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.meeting.ECMeetingMember;
import com.yuntongxun.ecsdk.meeting.ECVideoMeetingMember;
import com.yuntongxun.ecsdk.meeting.ECVoiceMeetingMember;

import java.util.ArrayList;
import java.util.List;

/**
 * The members a query of a meeting found, for the meeting type asked about.
 */
public class QueryResult implements Parcelable {

    private final ECMeetingType meetingType;
    private List<ECMeetingMember> memberList = new ArrayList<ECMeetingMember>();

    private QueryResult(ECMeetingType meetingType) {
        this.meetingType = meetingType;
    }

    /** null without a type. */
    public static QueryResult create(ECMeetingType type) {
        return type == null ? null : new QueryResult(type);
    }

    public ECMeetingType getMeetingType() {
        return meetingType;
    }

    public List<ECMeetingMember> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<ECMeetingMember> members) {
        // A null list becomes empty, so writeToParcel can read its size without a check.
        memberList = members == null ? new ArrayList<ECMeetingMember>() : members;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is the type ordinal and the member count, then for each member its number,
        // speak flag and video flag, plus ip, port and publish flag for a video member.
        dest.writeInt(meetingType.ordinal());
        dest.writeInt(memberList.size());
        for (ECMeetingMember member : memberList) {
            dest.writeString(member.getNumber());
            dest.writeInt(member.getForbid().canSpeak() ? 1 : 0);
            boolean video = member instanceof ECVideoMeetingMember;
            // Any member that is not a video member is written without address fields and comes
            // back as a voice member.
            dest.writeInt(video ? 1 : 0);
            if (video) {
                ECVideoMeetingMember videoMember = (ECVideoMeetingMember) member;
                dest.writeString(videoMember.getIp());
                dest.writeInt(videoMember.getPort());
                dest.writeInt(videoMember.isPublish() ? 1 : 0);
            }
        }
    }

    public static final Creator<QueryResult> CREATOR = new Creator<QueryResult>() {
        @Override
        public QueryResult createFromParcel(Parcel source) {
            QueryResult result = new QueryResult(ECMeetingType.values()[source.readInt()]);
            // Counts down from the written count, so a count of zero adds no members.
            for (int i = source.readInt(); i > 0; i--) {
                String number = source.readString();
                boolean canSpeak = source.readInt() != 0;
                if (source.readInt() != 0) {
                    // Java evaluates arguments left to right, so ip, port and publish are read in
                    // the order they were written.
                    result.memberList.add(new ECVideoMeetingMember(number, canSpeak, source.readString(),
                            source.readInt(), source.readInt() != 0));
                } else {
                    result.memberList.add(new ECVoiceMeetingMember(number, canSpeak));
                }
            }
            return result;
        }

        @Override
        public QueryResult[] newArray(int size) {
            return new QueryResult[size];
        }
    };
}
