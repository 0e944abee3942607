/*
 * Receives CallService's call events through the VoIPCallback methods and passes six of them on to
 * every VoIPListener registered with addListener. The static notifyCallEnd does the same for the
 * end of a call. The other six callbacks only write a debug log line. The listener list is the
 * only state, and it is a copy-on-write list, so registration on one thread and dispatch on
 * another can run side by side without locking.
 */
package com.yuntongxun.ecsdk.core.ipc;

import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.VoipMediaChangedInfo;
import com.yuntongxun.ecsdk.core.call.CallService;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.network.FileUtil;
import com.yuntongxun.ecsdk.core.setup.CallEvents;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * CallService's callback: passes its events on to the VoIPListeners added. The events no public
 * listener takes are only logged.
 */
public class CallEventListener implements CallService.VoIPCallback {

    private static final String TAG = ECLogger.getLogTag(CallEventListener.class);

    /**
     * Copy-on-write: each loop below walks a snapshot taken when it starts, so a listener that
     * adds or removes a listener during a callback changes only later dispatches and never causes
     * a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<VoIPListener> listeners = new CopyOnWriteArrayList<VoIPListener>();

    public void addListener(VoIPListener listener) {
        // addIfAbsent compares with equals, so registering the same listener twice still leaves
        // one entry, and that listener gets each event once.
        listeners.addIfAbsent(listener);
    }

    public void removeListener(VoIPListener listener) {
        // Removing a listener that was never added changes nothing.
        listeners.remove(listener);
    }

    /** Tells the listeners of the SDK's event listener (FileUtil) that the current call ended. */
    public static void notifyCallEnd() {
        // Because this method is static, it reaches listeners only through the instance FileUtil
        // returns; when that is null, no listener hears of the call ending.
        CallEventListener self = FileUtil.getEventListener();
        if (self != null) {
            for (VoIPListener listener : self.listeners) {
                listener.onCallEnd();
            }
        }
    }

    @Override
    public void onCallEvents(CallEvents events) {
        // Listeners run in registration order on the caller's thread, so one that throws keeps the
        // listeners after it from getting this event.
        for (VoIPListener listener : listeners) {
            listener.onCallEvents(events);
        }
    }

    @Override
    public void onDtmfReceived(String callId, char dtmf) {
        for (VoIPListener listener : listeners) {
            listener.onDtmfReceived(callId, dtmf);
        }
    }

    @Override
    public void onSwitchCallMediaTypeRequest(String callId, String mediaType) {
        for (VoIPListener listener : listeners) {
            listener.onSwitchCallMediaTypeRequest(callId, mediaType);
        }
    }

    @Override
    public void onSwitchCallMediaTypeResponse(String callId, String mediaType) {
        for (VoIPListener listener : listeners) {
            listener.onSwitchCallMediaTypeResponse(callId, mediaType);
        }
    }

    @Override
    public void onVideoRatioChanged(VideoRatio ratio) {
        for (VoIPListener listener : listeners) {
            listener.onVideoRatioChanged(ratio);
        }
    }

    @Override
    public void onMediaChanged(VoipMediaChangedInfo mediaChanged) {
        for (VoIPListener listener : listeners) {
            listener.onMediaChanged(mediaChanged);
        }
    }

    @Override
    public void onRemoteEvent(int result, int state) {
        // No VoIPListener method takes this event, so it only reaches the log; the same holds for
        // the five callbacks below.
        ECLogger.d(TAG, "remote event result %d state %d", result, state);
    }

    @Override
    public void onCallNotify(String callId, int code) {
        ECLogger.d(TAG, "call notify %s code %d", callId, code);
    }

    @Override
    public void onCallPaused(String callId, int type, int reason) {
        ECLogger.d(TAG, "call paused %s type %d reason %d", callId, type, reason);
    }

    @Override
    public void onCallResumed(String callId, int type, int reason) {
        ECLogger.d(TAG, "call resumed %s type %d reason %d", callId, type, reason);
    }

    @Override
    public void onTimeDelayFinished(int reason, int delay) {
        ECLogger.d(TAG, "time delay finished reason %d delay %d", reason, delay);
    }

    @Override
    public void onFirstFrameShown(int reason, int delay) {
        ECLogger.d(TAG, "first frame shown reason %d delay %d", reason, delay);
    }
}
