/*
 * Rebuilds ECLiveChatRoomNotification objects from a Parcel through their protected constructor
 * and makes typed arrays; it serves as that class's CREATOR.
 */
package com.yuntongxun.ecsdk.livechatroom;

import android.os.Parcel;
import android.os.Parcelable;

final class ECLiveChatRoomNotificationCreator implements Parcelable.Creator {

    public final Object[] newArray(int size) {
        return new ECLiveChatRoomNotification[size];
    }

    public final Object createFromParcel(Parcel in) {
        return new ECLiveChatRoomNotification(in);
    }
}
