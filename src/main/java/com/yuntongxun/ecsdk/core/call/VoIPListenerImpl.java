/*
 * Passes the call service's events to the OnVoIPListener of its VoIPCallManagerImpl, and frees
 * the manager's video displays when a call ends.
 */
package com.yuntongxun.ecsdk.core.call;

import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.VoipMediaChangedInfo;
import com.yuntongxun.ecsdk.core.ipc.VoIPListener;
import com.yuntongxun.ecsdk.core.setup.CallEvents;

/**
 * Keeps no state besides the manager: every callback reads the manager's current voIPListener, so
 * a listener set or cleared later on the manager applies from the next event onward.
 */
final class VoIPListenerImpl implements VoIPListener {
    final VoIPCallManagerImpl owner;

    VoIPListenerImpl(VoIPCallManagerImpl manager) {
        owner = manager;
    }

    @Override
    public void onCallEvents(CallEvents events) {
        // Read once into a local, so the null check and the call use the same listener even if the
        // manager's field changes in between. With no listener the event is dropped.
        ECVoIPCallManager.OnVoIPListener listener = owner.voIPListener;
        if (listener != null) {
            listener.onCallEvents(events);
        }
    }

    @Override
    public void onDtmfReceived(String callId, char dtmf) {
        ECVoIPCallManager.OnVoIPListener listener = owner.voIPListener;
        if (listener != null) {
            listener.onDtmfReceived(callId, dtmf);
        }
    }

    @Override
    public void onSwitchCallMediaTypeRequest(String callId, String mediaType) {
        ECVoIPCallManager.OnVoIPListener listener = owner.voIPListener;
        if (listener != null) {
            // The media type arrives as a CallType name. valueOf throws IllegalArgumentException
            // for any other name, and only when a listener is set, because the conversion sits
            // inside the check.
            listener.onSwitchCallMediaTypeRequest(callId, ECVoIPCallManager.CallType.valueOf(mediaType));
        }
    }

    @Override
    public void onSwitchCallMediaTypeResponse(String callId, String mediaType) {
        ECVoIPCallManager.OnVoIPListener listener = owner.voIPListener;
        if (listener != null) {
            listener.onSwitchCallMediaTypeResponse(callId, ECVoIPCallManager.CallType.valueOf(mediaType));
        }
    }

    @Override
    public void onVideoRatioChanged(VideoRatio ratio) {
        ECVoIPCallManager.OnVoIPListener listener = owner.voIPListener;
        if (listener != null) {
            listener.onVideoRatioChanged(ratio);
        }
    }

    @Override
    public void onMediaChanged(VoipMediaChangedInfo info) {
        ECVoIPCallManager.OnVoIPListener listener = owner.voIPListener;
        if (listener != null) {
            listener.onMediaDestinationChanged(info);
        }
    }

    @Override
    public void onCallEnd() {
        // Runs whether or not a listener is set and tells the listener nothing. Renders are
        // cleared before views.
        owner.clearCaptureRenders();
        owner.clearCaptureViews();
    }
}
