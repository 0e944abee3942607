package com.yuntongxun.ecsdk;

import android.os.Parcelable;

/**
 * The content of an ECMessage; each kind of message has its own body class.
 */
public abstract class ECMessageBody implements Parcelable {
}
