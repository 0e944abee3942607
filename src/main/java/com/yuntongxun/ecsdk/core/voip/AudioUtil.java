/*
 * Singleton that asks the car platform's system policy API for the microphone before voice
 * recording and releases it afterwards. The platform API object is created lazily from the context
 * held by FileUtil.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.util.Log;

import com.ecarx.sdk.openapi.IeCarXAPI;
import com.ecarx.sdk.openapi.IeCarXAPIFactory;
import com.ecarx.sdk.syspolicy.ISysPolicyAPI;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.network.FileUtil;

public class AudioUtil {
    private static final String TAG = "AudioUtil";
    private IeCarXAPI carXAPI;

    private AudioUtil() {
    }

    /**
     * The holder class delays creating the instance until getInstance first reads INSTANCE, and
     * JVM class initialisation makes that creation thread safe.
     */
    private static final class SingletonHolder {
        private static AudioUtil INSTANCE = new AudioUtil();
    }

    public static AudioUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /* 初始化 */
    public void init() {
        // Any exception during creation is swallowed, which leaves carXAPI null, so the next
        // request or release call tries again.
        try {
            if (carXAPI == null) {
                carXAPI = IeCarXAPIFactory.createECarXAPI(FileUtil.getContext());
            }
        } catch (Exception e) {

        }

    }

    public void releasMicFocus(MicFocusCallback micFocusCallback) {
        ECLogger.info(TAG, "releasMicFocus call");
        init();
        Log.d("third", "releasMicFocus carXAPI");
        // The platform API and its policy API may both be null; in that case nothing is released
        // and nothing reports it.
        if (carXAPI != null) {
            ISysPolicyAPI sysPolicyAPI = carXAPI.getSysPolicyApi();
            Log.d("third", "sysPolicyAPI=" + sysPolicyAPI);
            if (sysPolicyAPI != null) {
                Log.d("third", "audioPolicyRequestResultRelease=" + sysPolicyAPI.releaseMICForVoiceRecording());
            }
        }

    }

    public void requestMicFocus(MicFocusCallback micFocusCallback) {
        ECLogger.info(TAG, "requestMicFocus call");
        init();
        if (carXAPI != null) {
            ISysPolicyAPI sysPolicyAPI = carXAPI.getSysPolicyApi();
            if (sysPolicyAPI != null) {
                sysPolicyAPI.requestUseMICForVoiceRecording();
            }
        }
    }

    public interface MicFocusCallback {
    }

}
