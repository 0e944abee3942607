/*
 * Implements MicFocusCallback around a CallService reference and declares no methods of its own.
 */
package com.yuntongxun.ecsdk.core.call;

import com.yuntongxun.ecsdk.core.voip.AudioUtil.MicFocusCallback;

final class AudioCallbackAdapter implements MicFocusCallback {
    final CallService owner;
    
    AudioCallbackAdapter(CallService serviceRef) {
    	owner = serviceRef;
    }
}
