/*
 * A Parcelable with no fields: writeToParcel writes nothing and createFromParcel reads nothing, so
 * each unparcelled device is a new empty instance.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video capture device, as ICallServiceCallback passes the list of them.
 */
public class AndroidVideoCaptureDevice implements Parcelable {

    public AndroidVideoCaptureDevice() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so any field added here must also be read, in the same order, where
     * createFromParcel builds the instance.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AndroidVideoCaptureDevice> CREATOR = new Creator<AndroidVideoCaptureDevice>() {
        @Override
        public AndroidVideoCaptureDevice createFromParcel(Parcel source) {
            return new AndroidVideoCaptureDevice();
        }

        @Override
        public AndroidVideoCaptureDevice[] newArray(int size) {
            return new AndroidVideoCaptureDevice[size];
        }
    };
}
