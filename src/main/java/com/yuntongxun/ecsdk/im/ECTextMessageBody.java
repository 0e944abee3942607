/*
 * Holds the text of a message and moves it through a Parcel as one string. The Parcel constructor
 * reads back exactly what writeToParcel writes, so a body crosses a process boundary unchanged.
 */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECMessageBody;

/**
 * The body of a text message.
 */
public class ECTextMessageBody extends ECMessageBody {

    /**
     * Final and set once by either constructor. It may be null, which writeString and readString
     * carry through.
     */
    private final String message;

    public ECTextMessageBody(String message) {
        this.message = message;
    }

    protected ECTextMessageBody(Parcel in) {
        message = in.readString();
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
    }

    public static final Parcelable.Creator<ECTextMessageBody> CREATOR = new Parcelable.Creator<ECTextMessageBody>() {
        @Override
        public ECTextMessageBody createFromParcel(Parcel source) {
            return new ECTextMessageBody(source);
        }

        @Override
        public ECTextMessageBody[] newArray(int size) {
            return new ECTextMessageBody[size];
        }
    };
}
