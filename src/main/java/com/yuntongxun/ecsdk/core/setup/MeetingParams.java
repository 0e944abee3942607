/*
 * Carries the settings for creating a meeting across a Parcel. writeToParcel and the Parcel
 * constructor must move the same eleven values in the same order: six strings, then five ints. A
 * subclass can write the protected fields directly, and the defaults give all tones and auto-join.
 */
package com.yuntongxun.ecsdk.core.setup;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECMeetingManager.ECCreateMeetingParams.ToneMode;

/**
 * What CallMeetingService creates a meeting from; ECCreateMeetingParams.Builder fills it. A
 * meeting joins its creator at once unless autoJoin is turned off.
 */
public class MeetingParams implements Parcelable {

    protected String theme;
    protected String meetingNo;
    protected String meetingPassword;
    protected String inviteInfo;
    protected String password;
    protected String keywords;
    /**
     * The default lets writeToParcel take an ordinal even when the builder never sets a tone mode;
     * a subclass that sets it to null makes writeToParcel throw NullPointerException.
     */
    protected ToneMode modeType = ToneMode.ALL_TONES;
    protected int maxMembers;
    protected boolean autoClose;
    protected boolean autoDelete;
    protected boolean autoJoin = true;

    /**
     * Starts from the field defaults: ToneMode.ALL_TONES, autoJoin true, zero maxMembers, and null
     * strings.
     */
    public MeetingParams() {
    }

    protected MeetingParams(Parcel in) {
        theme = in.readString();
        meetingNo = in.readString();
        meetingPassword = in.readString();
        inviteInfo = in.readString();
        password = in.readString();
        keywords = in.readString();
        // Maps the ordinal from writeToParcel back through ToneMode.values(), so both ends must
        // share the same enum order; an int outside the range throws
        // ArrayIndexOutOfBoundsException.
        modeType = ToneMode.values()[in.readInt()];
        maxMembers = in.readInt();
        // Booleans travel as ints: any nonzero value reads back as true, which matches the 1 or 0
        // that writeToParcel writes.
        autoClose = in.readInt() != 0;
        autoDelete = in.readInt() != 0;
        autoJoin = in.readInt() != 0;
    }

    public String getTheme() {
        return theme;
    }

    /** The number the meeting should get, or null for one the server chooses. */
    public String getMeetingNo() {
        return meetingNo;
    }

    public String getMeetingPassword() {
        return meetingPassword;
    }

    public String getInviteInfo() {
        return inviteInfo;
    }

    public String getPassword() {
        return password;
    }

    public String getKeywords() {
        return keywords;
    }

    public ToneMode getModeType() {
        return modeType;
    }

    public int getMaxMembers() {
        return maxMembers;
    }

    public boolean isAutoClose() {
        return autoClose;
    }

    public boolean isAutoDelete() {
        return autoDelete;
    }

    public boolean isAutoJoin() {
        return autoJoin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(theme);
        dest.writeString(meetingNo);
        dest.writeString(meetingPassword);
        dest.writeString(inviteInfo);
        dest.writeString(password);
        dest.writeString(keywords);
        // Writes the ordinal rather than the name, so the reader sees the same constant only while
        // the enum keeps its order.
        dest.writeInt(modeType.ordinal());
        dest.writeInt(maxMembers);
        dest.writeInt(autoClose ? 1 : 0);
        dest.writeInt(autoDelete ? 1 : 0);
        dest.writeInt(autoJoin ? 1 : 0);
    }

    public static final Creator<MeetingParams> CREATOR = new Creator<MeetingParams>() {
        @Override
        public MeetingParams createFromParcel(Parcel source) {
            return new MeetingParams(source);
        }

        @Override
        public MeetingParams[] newArray(int size) {
            return new MeetingParams[size];
        }
    };
}
