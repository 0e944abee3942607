/*
 * Carries a voice meeting member in a Parcel: its account and its out-call flag.
 * VoiceMeetingActivity builds these for the app's picker and reads them back from the "list"
 * extra.
 */
package com.yuntongxun.plugin.voicemeeting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member to call into a voice meeting: its account, and whether it is called out to.
 */
public class Voice implements Parcelable {

    private String account;
    private boolean outCall;

    public Voice() {
    }

    /**
     * Reads back in write order: the account string, then a byte where any non-zero value means
     * true.
     */
    protected Voice(Parcel in) {
        account = in.readString();
        outCall = in.readByte() != 0;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isOutCall() {
        return outCall;
    }

    public void setOutCall(boolean outCall) {
        this.outCall = outCall;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        // The flag goes out as one byte, 1 or 0. Changing this order or width would break the
        // Parcel constructor, which reads the same sequence.
        dest.writeByte((byte) (outCall ? 1 : 0));
    }

    /**
     * CREATOR is how getParcelableArrayListExtra and other Parcel readers rebuild Voice objects
     * and arrays of them.
     */
    public static final Creator<Voice> CREATOR = new Creator<Voice>() {
        @Override
        public Voice createFromParcel(Parcel source) {
            return new Voice(source);
        }

        @Override
        public Voice[] newArray(int size) {
            return new Voice[size];
        }
    };
}
