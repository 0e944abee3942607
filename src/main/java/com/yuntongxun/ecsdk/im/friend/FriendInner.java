/*
 * Details of one friend notice: avatar, deal state, friend account, message, source and a
 * FriendNoticeType subtype, each with a plain getter and setter. It implements Parcelable so it
 * can travel inside ECFriendMessageBody. It writes the five strings and then the subtype's
 * ordinal, and the Parcel constructor reads them back in the same sequence.
 */
package com.yuntongxun.ecsdk.im.friend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * entity of Friend Message
 */
public class FriendInner implements Parcelable {

    private String avatar;
    private String dealState;
    private String friendAcc;
    private String msg;
    private String source;
    private ECFriendMessageBody.FriendNoticeType subType;


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDealState(String dealState) {
        this.dealState = dealState;
    }

    public void setFriendAcc(String friendAcc) {
        this.friendAcc = friendAcc;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubType(ECFriendMessageBody.FriendNoticeType subType) {
        this.subType = subType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDealState() {
        return dealState;
    }

    public String getFriendAcc() {
        return friendAcc;
    }

    public String getMsg() {
        return msg;
    }

    public String getSource() {
        return source;
    }

    public ECFriendMessageBody.FriendNoticeType getSubType() {
        return subType;
    }


    /**
     * Fields must be read in exactly the order writeToParcel writes them. All five are strings, so
     * swapping two reads would put values into the wrong fields without any error.
     */
    protected FriendInner(Parcel in) {
        this.avatar = in.readString();
        this.dealState = in.readString();
        this.friendAcc = in.readString();
        this.msg = in.readString();
        this.source = in.readString();
        int tmpFriendNoticeType = in.readInt();
        // For example, 0 decodes to ADD_FRIEND, 4 to DELETE_FRIEND and -1 to null. Adding or
        // reordering enum constants changes this mapping.
        this.subType = tmpFriendNoticeType == -1 ? null : ECFriendMessageBody.FriendNoticeType.values()[tmpFriendNoticeType];
    }

    public FriendInner() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.dealState);
        dest.writeString(this.friendAcc);
        dest.writeString(this.msg);
        dest.writeString(this.source);
        // Null is written as -1 so it survives the round trip. NONE is a real constant, written as
        // its ordinal 5, which keeps it distinct from null.
        dest.writeInt(this.subType == null ? -1 : this.subType.ordinal());
    }

    /**
     * Used through Parcel.readParcelable in ECFriendMessageBody to rebuild the nested object.
     */
    public static final Creator<FriendInner> CREATOR = new Creator<FriendInner>() {
        @Override
        public FriendInner createFromParcel(Parcel source) {
            return new FriendInner(source);
        }

        @Override
        public FriendInner[] newArray(int size) {
            return new FriendInner[size];
        }
    };
}
