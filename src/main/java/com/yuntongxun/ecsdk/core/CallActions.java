package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.core.network.FileUtil;

/**
 * Broadcast actions of the SDK. Like CallService.INCOMING_CALL_PERMISSION they are built from the
 * app's package name, so FileUtil must know it when this class loads.
 */
public class CallActions {

    /** An incoming call, announced when the app set no call PendingIntent. */
    public static final String ACTION_INCOMING_CALL = FileUtil.getPackageName() + ".action.INCOMING_CALL";
}
