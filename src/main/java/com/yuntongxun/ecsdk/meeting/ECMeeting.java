/*
 * Holds a meeting number and parcels it as one string, read back in the Parcel constructor. The
 * no-argument constructor leaves the number null until setMeetingNo is called.
 */
package com.yuntongxun.ecsdk.meeting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A meeting room, named by its number.
 */
public class ECMeeting implements Parcelable {

    private String meetingNo;

    public ECMeeting() {
    }

    protected ECMeeting(Parcel in) {
        meetingNo = in.readString();
    }

    public String getMeetingNo() {
        return meetingNo;
    }

    /**
     * The only setter, so this class, unlike the message classes, can change; a copy already
     * parcelled does not follow the change.
     */
    public void setMeetingNo(String meetingNo) {
        this.meetingNo = meetingNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(meetingNo);
    }

    public static final Creator<ECMeeting> CREATOR = new Creator<ECMeeting>() {
        @Override
        public ECMeeting createFromParcel(Parcel source) {
            return new ECMeeting(source);
        }

        @Override
        public ECMeeting[] newArray(int size) {
            return new ECMeeting[size];
        }
    };
}
