/*
 * Turns a public CallBackEntity into the shape VoIPService.submitEntity takes, renaming the
 * serial-number fields as display numbers. The fields are private and have getters only, so create
 * is the only way to fill them and a built instance does not change.
 */
package com.yuntongxun.ecsdk.core.setup;

import com.yuntongxun.ecsdk.ECVoIPCallManager;

/**
 * A call-back request as the engine takes it: both parties and the number shown to each.
 */
public class InnerCallBackEntity {

    private String caller;
    private String called;
    private String callerDisplay;
    private String calledDisplay;

    /**
     * Copies the four references with no checks; a null entity throws NullPointerException on the
     * first read.
     */
    public static InnerCallBackEntity create(ECVoIPCallManager.CallBackEntity entity) {
        InnerCallBackEntity inner = new InnerCallBackEntity();
        inner.caller = entity.caller;
        inner.called = entity.called;
        inner.callerDisplay = entity.callerSerNum;
        inner.calledDisplay = entity.calledSerNum;
        return inner;
    }

    public String getCaller() {
        return caller;
    }

    public String getCalled() {
        return called;
    }

    public String getCallerDisplay() {
        return callerDisplay;
    }

    public String getCalledDisplay() {
        return calledDisplay;
    }
}
