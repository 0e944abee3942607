/*
 * Stand-in for the eCarX car SDK's factory (com.ecarx.sdk.openapi.IeCarXAPIFactory). This host
 * is no car: the API it gives has one microphone that is free unless taken, and is granted to
 * whoever asks for it.
 */
package com.ecarx.sdk.openapi;

import android.content.Context;

import com.ecarx.sdk.syspolicy.ISysPolicyAPI;

public class IeCarXAPIFactory {

    public static IeCarXAPI createECarXAPI(Context context) {
        final ISysPolicyAPI policy = new ISysPolicyAPI() {
            private boolean micTaken;

            @Override
            public synchronized boolean requestUseMICForVoiceRecording() {
                micTaken = true;
                return true;
            }

            @Override
            public synchronized boolean releaseMICForVoiceRecording() {
                boolean wasTaken = micTaken;
                micTaken = false;
                return wasTaken;
            }
        };
        return new IeCarXAPI() {
            @Override
            public ISysPolicyAPI getSysPolicyApi() {
                return policy;
            }
        };
    }
}
