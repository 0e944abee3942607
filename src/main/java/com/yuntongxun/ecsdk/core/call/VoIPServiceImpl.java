/*
 * The SDK's VoIPService: each call of VoIPCallManagerImpl goes to the CallService it was made
 * with, or to CallNativeApi, and the listeners go to the CallEventListener that CallService
 * reports to.
 */
package com.yuntongxun.ecsdk.core.call;

import android.app.PendingIntent;
import android.graphics.Rect;

import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.core.CallRecordUtil;
import com.yuntongxun.ecsdk.core.ipc.CallEventListener;
import com.yuntongxun.ecsdk.core.ipc.VoIPListener;
import com.yuntongxun.ecsdk.core.ipc.VoIPService;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.network.FileUtil;
import com.yuntongxun.ecsdk.core.setup.InnerCallBackEntity;

/**
 * Keeps no call state: both fields are fixed at construction, and many methods reach CallService
 * or CallNativeApi statics that use neither field.
 */
public final class VoIPServiceImpl implements VoIPService {

    static final String TAG = ECLogger.getLogTag(VoIPServiceImpl.class);

    private final CallService callService;
    private final CallEventListener events;

    public VoIPServiceImpl(CallService callService, CallEventListener events) {
        this.callService = callService;
        this.events = events;
    }

    @Override
    public void addListener(VoIPListener listener) {
        events.addListener(listener);
    }

    @Override
    public void removeListener(VoIPListener listener) {
        events.removeListener(listener);
    }

    @Override
    public String queryProperty(String callType, String called) {
        // callType must be the exact name of a CallType constant. Any other string makes valueOf
        // throw IllegalArgumentException before a call is placed. The result of makeCall is
        // returned unchanged.
        return callService.makeCall(ECVoIPCallManager.CallType.valueOf(callType), called);
    }

    @Override
    public void deleteItem(String callId) {
        callService.acceptCall(callId);
    }

    @Override
    public void setOption(String callId, int reason) {
        callService.rejectCall(callId, reason);
    }

    @Override
    public void removeItem(String callId) {
        callService.releaseCall(callId);
    }

    /**
     * Pausing and resuming go through CallService statics, not through the callService instance
     * held here.
     */
    @Override
    public String readItem(String callId) {
        return CallService.pauseCall(callId);
    }

    @Override
    public String readConfig(String callId) {
        return CallService.resumeCall(callId);
    }

    @Override
    public void updateItem(String callId, String name) {
        // name may be either a CallType or a SwitchMediaTypeAction name. A match among the
        // CallType constants means this side asks the peer to switch media, and the scan stops at
        // the first match.
        for (ECVoIPCallManager.CallType type : ECVoIPCallManager.CallType.values()) {
            if (type.name().equals(name)) {
                CallNativeApi.requestSwitchCallMediaType(callId, type);
                return;
            }
        }
        // Reached only when no CallType name matched, so name is taken as the answer to the peer's
        // request. A name in neither enum makes valueOf throw IllegalArgumentException, and a null
        // name makes it throw NullPointerException.
        CallNativeApi.responseSwitchCallMediaType(callId, ECVoIPCallManager.SwitchMediaTypeAction.valueOf(name));
    }

    @Override
    public String resolveName(int mode, String callId) {
        return CallService.getUserData(mode, callId);
    }

    @Override
    public String submitEntity(InnerCallBackEntity entity) {
        return CallService.buildCallBackString(entity);
    }

    /**
     * The value is the call service's remote user, whatever the method's name suggests.
     */
    @Override
    public String getVersion() {
        return callService.getRemoteUser();
    }

    @Override
    public String fetchInfo(String key) {
        return CallRecordUtil.getValue(key);
    }

    @Override
    public void setMode(int videoType) {
        CallService.setVideoType(videoType);
    }

    @Override
    public int disconnect(String callId, boolean on) {
        // This and the other boolean switches below return CallService's result code unchanged, so
        // its meaning is whatever CallService defines.
        return CallService.resetMicCapture(callId, on);
    }

    @Override
    public void verifyPassword(String callId, String value) {
        callService.resetVideoView(callId);
    }

    @Override
    public void sendChar(String callId, char dtmf) {
        CallNativeApi.sendDtmf(callId, dtmf);
    }

    @Override
    public int configure(boolean enable) {
        return CallService.setBeautyFilter(enable);
    }

    @Override
    public int toggleOption(boolean enable) {
        return CallService.setCodecRed(enable);
    }

    @Override
    public int registerAccount(String callId, boolean on) {
        return CallService.setLocalCamera(callId, on);
    }

    @Override
    public int sendRequest(String callId, boolean on) {
        return CallService.setLocalShareDevice(callId, on);
    }

    @Override
    public int connect(String callId, boolean on) {
        return CallService.setSoftSpeak(callId, on);
    }

    @Override
    public void setPendingIntent(PendingIntent intent) {
        // Stored through FileUtil rather than through either held service.
        FileUtil.setCallPendingIntent(intent);
    }

    /** The engine has no such control: logged only. */
    @Override
    public void setArea(String displayId, Rect rect) {
        ECLogger.d(TAG, "no display area control for %s", displayId);
    }

    /** The engine gives no raw capture data: logged only. */
    @Override
    public void applyFlags(boolean enable, boolean isMask) {
        ECLogger.d(TAG, "no capture data callbacks, enable %b", enable);
    }

    /** The engine gives no raw call data: logged only. */
    @Override
    public void setFlags(String callId, boolean enable, boolean isMask) {
        ECLogger.d(TAG, "no call data callbacks for %s, enable %b", callId, enable);
    }
}
