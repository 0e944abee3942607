/*
 * Carries one live chat room notice for an audience member, with its room, sender, member,
 * nickname, time, extra text and notice type, and flattens it into a Parcel so it can cross
 * process boundaries. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order: the notice type first as an int, then seven strings. CREATOR hands incoming parcels
 * to the separate creator class, which calls the protected constructor.
 */
package com.yuntongxun.ecsdk.livechatroom;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.Aserialize;
import com.yuntongxun.ecsdk.ECLiveEnums;

/**
 * 直播观众的提示推送
 */
public class ECLiveChatRoomNotification extends Aserialize {

    public String member;
    public String nickName;
    public ECLiveEnums.ECNoticeType noticeType;
    public String notifyExt;
    public ECLiveEnums.ECRole role;
    public String roomId;
    public String roomName;
    public String sender;
    public String timestamp;

    public ECLiveChatRoomNotification() {
    }

    protected ECLiveChatRoomNotification(Parcel in) {
        int tmpECNoticeType = in.readInt();
        // -1 is the marker writeToParcel uses for a null type, and any other int indexes values(),
        // so ordinal 2 becomes the third constant. Reordering or inserting enum constants changes
        // what an already written ordinal means, and an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        this.noticeType = tmpECNoticeType == -1 ? null : ECLiveEnums.ECNoticeType.values()[tmpECNoticeType];
        this.roomId = in.readString();
        this.roomName = in.readString();

        this.sender = in.readString();
        this.member = in.readString();
        this.nickName = in.readString();
        this.timestamp = in.readString();
        this.notifyExt = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String getMember() {
        return member;
    }

    public String getNickName() {
        return nickName;
    }

    public ECLiveEnums.ECNoticeType getNoticeType() {
        return noticeType;
    }

    public String getNotifyExt() {
        return notifyExt;
    }

    public ECLiveEnums.ECRole getRole() {
        return role;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    /**
     * 获取通知发送者。
     */
    public String getSender() {
        return sender;
    }

    /**
     * 获取通知时间。
     */
    public String getTimestamp() {
        return this.timestamp;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNoticeType(ECLiveEnums.ECNoticeType noticeType) {
        this.noticeType = noticeType;
    }

    public void setNotifyExt(String notifyExt) {
        this.notifyExt = notifyExt;
    }

    public void setRole(ECLiveEnums.ECRole role) {
        this.role = role;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no enum writer, so the enum is stored by its ordinal, with -1 standing for
        // null; the constructor reverses this.
        dest.writeInt(this.noticeType == null ? -1 : this.noticeType.ordinal());
        dest.writeString(this.roomId);
        dest.writeString(this.roomName);
        dest.writeString(this.sender);
        dest.writeString(this.member);
        dest.writeString(this.nickName);
        dest.writeString(this.timestamp);
        dest.writeString(this.notifyExt);
    }

    /**
     * Android looks up this field by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<ECLiveChatRoomNotification> CREATOR = new ECLiveChatRoomNotificationCreator();

}
