package com.yuntongxun.ecsdk.meeting;

/**
 * What a meeting member is allowed: whether the member may speak.
 */
public class ECForbidOptions {

    private final boolean canSpeak;

    public ECForbidOptions(boolean canSpeak) {
        this.canSpeak = canSpeak;
    }

    public boolean canSpeak() {
        return canSpeak;
    }
}
