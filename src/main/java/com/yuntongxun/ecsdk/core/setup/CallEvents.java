/*
 * Lets the service fill in a call event one field at a time. Each setter writes one inherited
 * VoIPCall field as given, with no check, so a listener reads exactly what was set, null included.
 */
package com.yuntongxun.ecsdk.core.setup;

import com.yuntongxun.ecsdk.ECVoIPCallManager;

/**
 * A call event as CallService reports it; it reaches OnVoIPListener as the VoIPCall it is.
 */
public class CallEvents extends ECVoIPCallManager.VoIPCall {

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public void setCalled(String called) {
        this.called = called;
    }

    public void setCallType(ECVoIPCallManager.CallType callType) {
        this.callType = callType;
    }

    public void setDirect(ECVoIPCallManager.ECCallDirect direct) {
        this.direct = direct;
    }

    public void setCallState(ECVoIPCallManager.ECCallState callState) {
        this.callState = callState;
    }

    /**
     * Stored as is, with no range check; until it is called, reason keeps whatever value the
     * VoIPCall already holds.
     */
    public void setReason(int reason) {
        this.reason = reason;
    }
}
