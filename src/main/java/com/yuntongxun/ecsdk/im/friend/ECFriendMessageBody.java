/*
 * Message body for friend notices. It holds text content, a message type that defaults to FRIEND,
 * and a FriendInner with the notice details. It goes through a Parcel by writing the content, the
 * type's ordinal and the nested FriendInner, in that order. The protected Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package com.yuntongxun.ecsdk.im.friend;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.ECMessageBody;

public class ECFriendMessageBody extends ECMessageBody {

    private String msgContent;
    private ECMessage.Type messageType = ECMessage.Type.FRIEND;
    private FriendInner inner;

    public void setInner(FriendInner inner) {
        this.inner = inner;
    }

    public FriendInner getInner() {
        return this.inner;
    }


    //互为好友状态
    public enum FriendNoticeType {
        ADD_FRIEND,//好友添加好友提醒
        IS_FRIENDLY,//已互为好友的提醒
        AGREE_ADD_FRIEND,//同意互为好友的提醒
        REFUSE_ADD_FRIEND,//拒绝互为好友的提醒
        DELETE_FRIEND,//删除好友提醒
        NONE,
    }

    public void setMsgContent(String content) {
        this.msgContent = content;
    }


    public String getMsgContent() {
        return msgContent;
    }


    public ECMessage.Type getMessageType() {
        return this.messageType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msgContent);
        // A null type is written as -1 and any other type as its ordinal, so the stored value
        // depends on the declaration order of ECMessage.Type.
        dest.writeInt(messageType == null ? -1 : messageType.ordinal());
        dest.writeParcelable(inner, flags);
    }

    public ECFriendMessageBody() {
    }

    protected ECFriendMessageBody(Parcel in) {
        this.msgContent = in.readString();
        int tmpMessageType = in.readInt();
        // Reverses the encoding: -1 restores null and any other value indexes values(). An
        // out-of-range value throws ArrayIndexOutOfBoundsException.
        this.messageType = tmpMessageType == -1 ? null : ECMessage.Type.values()[tmpMessageType];
        // The class loader of FriendInner is passed so the nested Parcelable class can be found
        // when it is read back.
        this.inner = in.readParcelable(FriendInner.class.getClassLoader());
    }

    public static final Parcelable.Creator<ECFriendMessageBody> CREATOR = new Parcelable.Creator<ECFriendMessageBody>() {
        @Override
        public ECFriendMessageBody createFromParcel(Parcel source) {
            return new ECFriendMessageBody(source);
        }

        @Override
        public ECFriendMessageBody[] newArray(int size) {
            return new ECFriendMessageBody[size];
        }
    };
}
