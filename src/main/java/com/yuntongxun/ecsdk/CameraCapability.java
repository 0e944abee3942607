/*
 * A Parcelable triple of width, height and highest frame rate. The Parcel constructor must read
 * the three ints in the order writeToParcel writes them.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One capture size of a camera and the highest frame rate it gives.
 */
public class CameraCapability implements Parcelable {

    public int width;
    public int height;
    public int maxFPS;

    public CameraCapability() {
    }

    /**
     * Reads width, height and maxFPS, the same order writeToParcel uses.
     */
    protected CameraCapability(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        maxFPS = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(maxFPS);
    }

    /**
     * CameraInfo also uses this CREATOR to read back its typed array of capabilities.
     */
    public static final Creator<CameraCapability> CREATOR = new Creator<CameraCapability>() {
        @Override
        public CameraCapability createFromParcel(Parcel source) {
            return new CameraCapability(source);
        }

        @Override
        public CameraCapability[] newArray(int size) {
            return new CameraCapability[size];
        }
    };
}
