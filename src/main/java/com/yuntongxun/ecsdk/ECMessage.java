/*
 * Carries a message across processes through Parcel. writeToParcel writes the eleven fields in a
 * fixed order, readFromParcel reads them back in that order, and CREATOR rebuilds an instance
 * through the protected Parcel constructor. Enum fields travel as ints: the ordinal, or -1 for
 * null. The body travels as a nested Parcelable.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chat message: who sent it to whom in which session, when, its body and user data, and its
 * direction and status. ECChatManager.sendMessage sends it.
 */
public class ECMessage implements Parcelable {

    /** The ordinal is written to parcels, so the order of the constants matters. */
    public enum Type {
        /**
         * TXT is written as 0 and FRIEND as 1; inserting a constant before FRIEND would make old
         * parcels decode to the wrong type.
         */
        TXT,
        FRIEND
    }

    /**
     * Direction and MessageStatus are written by ordinal as well, so their first constant is 0 and
     * their second is 1.
     */
    public enum Direction {
        SEND,
        RECEIVE
    }

    public enum MessageStatus {
        SUCCESS,
        RECEIVE
    }

    private long id;
    private String msgId;
    private Type type;
    private String from;
    private String to;
    private String sessionId;
    private long msgTime;
    private Direction direction;
    private MessageStatus msgStatus;
    private String userData;
    private ECMessageBody body;

    /**
     * The only public way to create one is createECMessage; every field but type keeps its
     * default, null or 0, until its setter runs.
     */
    private ECMessage(Type type) {
        this.type = type;
    }

    protected ECMessage(Parcel in) {
        readFromParcel(in);
    }

    public static ECMessage createECMessage(Type type) {
        return new ECMessage(type);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setMsgStatus(MessageStatus msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public ECMessageBody getBody() {
        return body;
    }

    public void setBody(ECMessageBody body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format; readFromParcel must read the same fields in the same
        // order, or every later field shifts.
        dest.writeLong(id);
        dest.writeString(msgId);
        writeEnum(dest, type);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(sessionId);
        dest.writeLong(msgTime);
        writeEnum(dest, direction);
        writeEnum(dest, msgStatus);
        dest.writeString(userData);
        // writeParcelable records the body's class name before its fields, so the reader can
        // rebuild the concrete ECMessageBody subclass; a null body is written as a null marker.
        dest.writeParcelable(body, flags);
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public void readFromParcel(Parcel in) {
        id = in.readLong();
        msgId = in.readString();
        int t = in.readInt();
        // Example: t = 1 gives Type.values()[1], FRIEND, and t = -1 gives null. An int at or past
        // the enum's size, such as 2, throws ArrayIndexOutOfBoundsException.
        type = t < 0 ? null : Type.values()[t];
        from = in.readString();
        to = in.readString();
        sessionId = in.readString();
        msgTime = in.readLong();
        int d = in.readInt();
        direction = d < 0 ? null : Direction.values()[d];
        int s = in.readInt();
        msgStatus = s < 0 ? null : MessageStatus.values()[s];
        userData = in.readString();
        // The class loader lets readParcelable find the body subclass named in the parcel.
        body = in.readParcelable(ECMessageBody.class.getClassLoader());
    }

    private static void writeEnum(Parcel dest, Enum<?> value) {
        // Ordinals start at 0, so -1 cannot clash with a real constant and marks null.
        dest.writeInt(value == null ? -1 : value.ordinal());
    }

    public static final Creator<ECMessage> CREATOR = new Creator<ECMessage>() {
        @Override
        public ECMessage createFromParcel(Parcel source) {
            return new ECMessage(source);
        }

        @Override
        public ECMessage[] newArray(int size) {
            return new ECMessage[size];
        }
    };
}
