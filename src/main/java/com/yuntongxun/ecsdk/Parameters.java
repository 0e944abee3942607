/*
 * Writes nothing to the parcel and reads nothing back, so every unparcelled Parameters is a new
 * empty instance.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The settings IChatService.configure takes across processes.
 */
public class Parameters implements Parcelable {

    public Parameters() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
        @Override
        public Parameters createFromParcel(Parcel source) {
            // source is left unread, which matches the empty writeToParcel.
            return new Parameters();
        }

        @Override
        public Parameters[] newArray(int size) {
            return new Parameters[size];
        }
    };
}
