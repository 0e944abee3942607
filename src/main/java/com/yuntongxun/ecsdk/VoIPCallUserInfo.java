/*
 * Passes the nickname and phone number across processes. writeToParcel writes them in that order,
 * and the Parcel constructor, called by CREATOR, reads them back in the same order.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The caller details the user shows to the people it calls.
 */
public class VoIPCallUserInfo implements Parcelable {

    private String nickName;
    private String phoneNumber;

    public VoIPCallUserInfo() {
    }

    /**
     * Reads nickName first; swapping the two reads would exchange the name and the number.
     */
    protected VoIPCallUserInfo(Parcel in) {
        nickName = in.readString();
        phoneNumber = in.readString();
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as a null marker and reads back as null.
        dest.writeString(nickName);
        dest.writeString(phoneNumber);
    }

    public static final Creator<VoIPCallUserInfo> CREATOR = new Creator<VoIPCallUserInfo>() {
        @Override
        public VoIPCallUserInfo createFromParcel(Parcel source) {
            return new VoIPCallUserInfo(source);
        }

        @Override
        public VoIPCallUserInfo[] newArray(int size) {
            return new VoIPCallUserInfo[size];
        }
    };
}
