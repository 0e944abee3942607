/*
 * Carries a video meeting member between components in a Parcel: its account and its out-call
 * flag. writeToParcel and the Parcel constructor keep the two fields in the same order.
 */
package com.yuntongxun.plugin.videomeeting.conf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member to call into a video meeting: its account, and whether it is called out to.
 */
public class Video implements Parcelable {

    private String account;
    private boolean outCall;

    public Video() {
    }

    /**
     * Fields are read in the order writeToParcel wrote them: the account string, then one byte,
     * where any non-zero value means true.
     */
    protected Video(Parcel in) {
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
        // The flag is written as a single byte, 1 for true and 0 for false. The Parcel constructor
        // must read the fields back in this same order.
        dest.writeByte((byte) (outCall ? 1 : 0));
    }

    /**
     * Parcel and Intent extras use CREATOR to rebuild Video objects through the protected
     * constructor, and to make arrays of them.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
