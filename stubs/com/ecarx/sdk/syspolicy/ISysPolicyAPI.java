/*
 * Stand-in for the eCarX car SDK's system-policy API (com.ecarx.sdk.syspolicy.ISysPolicyAPI):
 * taking and giving back the car's microphone for voice recording.
 */
package com.ecarx.sdk.syspolicy;

public interface ISysPolicyAPI {

    /** True when the microphone is granted. */
    boolean requestUseMICForVoiceRecording();

    /** True when the microphone was held and is now given back. */
    boolean releaseMICForVoiceRecording();
}
