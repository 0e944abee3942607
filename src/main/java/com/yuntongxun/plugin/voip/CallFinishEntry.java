/*
 * What the call screens tell the app's IVoipCallBack when a call ends: who talked to whom, in
 * which direction and type, how it ended (status) and when it started and ended (ms; a start of -1
 * means it was never answered).
 */
package com.yuntongxun.plugin.voip;

import com.yuntongxun.ecsdk.ECVoIPCallManager;

public class CallFinishEntry {

    public String self;
    public String remote;
    public boolean isComingCall;
    public int status;
    public ECVoIPCallManager.CallType callType;
    public long startTime;
    public long endTime;
}
