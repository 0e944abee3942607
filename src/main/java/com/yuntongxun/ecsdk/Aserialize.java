package com.yuntongxun.ecsdk;

import android.os.Parcelable;

/**
 * The base of the SDK's notices that travel in a Parcel; each subclass writes and reads its own fields.
 */
public abstract class Aserialize implements Parcelable {
}
