package com.yuntongxun.ecsdk.core.callback;

import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.core.CallResponse;
import com.yuntongxun.ecsdk.core.util.StringUtil;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

/**
 * Hands the engine's answer to a request to the listener that waits for it, on the main thread.
 * Only a call-back request waits here (its entry holds the CallBackEntity); the callers of the
 * other requests tell their listeners themselves.
 */
public class CallbackDispatcher {

    public static final class CallbackEntry {
        final Object tag;
        final Object listener;

        public CallbackEntry(Object tag, Object listener) {
            this.tag = tag;
            this.listener = listener;
        }
    }

    public static void dispatch(CallResponse response, final CallbackEntry entry) {
        if (!(entry.listener instanceof ECVoIPCallManager.OnMakeCallBackListener)
                || !(entry.tag instanceof ECVoIPCallManager.CallBackEntity)) {
            return;
        }
        final int code = response.getResultCode();
        ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                ECVoIPCallManager.CallBackEntity entity = (ECVoIPCallManager.CallBackEntity) entry.tag;
                ((ECVoIPCallManager.OnMakeCallBackListener) entry.listener)
                        .onMakeCallback(StringUtil.createError(code), entity.caller, entity.called);
            }
        });
    }
}
