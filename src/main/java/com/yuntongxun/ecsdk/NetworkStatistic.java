/*
 * Holds five int counters for a call and passes them across processes. writeToParcel writes
 * duration, mobile sent, mobile received, Wi-Fi sent and Wi-Fi received in that order, and the
 * Parcel constructor reads them back in the same order for CREATOR.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Network traffic of a call: its duration and the bytes sent and received over mobile and Wi-Fi.
 */
public class NetworkStatistic implements Parcelable {

    /**
     * The counters are int, so a byte count above 2,147,483,647 cannot be held.
     */
    private int duration;
    private int mobileTxBytes;
    private int mobileRxBytes;
    private int wifiTxBytes;
    private int wifiRxBytes;

    /**
     * Leaves every counter at 0 for the setters to fill.
     */
    public NetworkStatistic() {
    }

    /**
     * The reads must match writeToParcel's order; swapping two reads would swap those counters.
     */
    protected NetworkStatistic(Parcel in) {
        duration = in.readInt();
        mobileTxBytes = in.readInt();
        mobileRxBytes = in.readInt();
        wifiTxBytes = in.readInt();
        wifiRxBytes = in.readInt();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMobileTxBytes(int mobileTxBytes) {
        this.mobileTxBytes = mobileTxBytes;
    }

    public void setMobileRxBytes(int mobileRxBytes) {
        this.mobileRxBytes = mobileRxBytes;
    }

    public void setWifiTxBytes(int wifiTxBytes) {
        this.wifiTxBytes = wifiTxBytes;
    }

    public void setWifiRxBytes(int wifiRxBytes) {
        this.wifiRxBytes = wifiRxBytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(duration);
        dest.writeInt(mobileTxBytes);
        dest.writeInt(mobileRxBytes);
        dest.writeInt(wifiTxBytes);
        dest.writeInt(wifiRxBytes);
    }

    public static final Creator<NetworkStatistic> CREATOR = new Creator<NetworkStatistic>() {
        @Override
        public NetworkStatistic createFromParcel(Parcel source) {
            return new NetworkStatistic(source);
        }

        @Override
        public NetworkStatistic[] newArray(int size) {
            return new NetworkStatistic[size];
        }
    };
}
