/*
 * Parcels a camera's name and its CameraCapability array. writeTypedArray writes the array, and
 * createTypedArray reads it back through CameraCapability.CREATOR.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A camera the engine can capture from: its description ("Camera 0, Facing front, Orientation
 * 270") and its capture sizes.
 */
public class CameraInfo implements Parcelable {

    public String name;
    public CameraCapability[] caps;

    public CameraInfo() {
    }

    protected CameraInfo(Parcel in) {
        name = in.readString();
        // createTypedArray restores a null array as null and rebuilds each element through
        // CameraCapability's CREATOR.
        caps = in.createTypedArray(CameraCapability.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Writes a length prefix (-1 for a null array), then each element.
        dest.writeTypedArray(caps, flags);
    }

    public static final Creator<CameraInfo> CREATOR = new Creator<CameraInfo>() {
        @Override
        public CameraInfo createFromParcel(Parcel source) {
            return new CameraInfo(source);
        }

        @Override
        public CameraInfo[] newArray(int size) {
            return new CameraInfo[size];
        }
    };
}
