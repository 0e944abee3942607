package com.yuntongxun.ecsdk.core.ipc;

import android.app.PendingIntent;
import android.graphics.Rect;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.setup.InnerCallBackEntity;

/**
 * The call service VoIPCallManagerImpl works through (the SDK's own is core.call.VoIPServiceImpl
 * over CallService). The method names are the service's wire names: each one's comment says
 * which call it makes.
 */
public interface VoIPService {

    void addListener(VoIPListener listener) throws RemoteException;

    void removeListener(VoIPListener listener) throws RemoteException;

    /** Places a call of the named CallType; returns the call id. */
    String queryProperty(String callType, String called) throws RemoteException;

    /** Answers a call. */
    void deleteItem(String callId) throws RemoteException;

    /** Rejects a call. */
    void setOption(String callId, int reason) throws RemoteException;

    /** Releases a call. */
    void removeItem(String callId) throws RemoteException;

    /** Holds a call; returns the engine's answer. */
    String readItem(String callId) throws RemoteException;

    /** Resumes a held call; returns the engine's answer. */
    String readConfig(String callId) throws RemoteException;

    /** Asks to switch the call to the named CallType, or answers such a request with the named SwitchMediaTypeAction. */
    void updateItem(String callId, String name) throws RemoteException;

    /** The user data of a call. */
    String resolveName(int mode, String callId) throws RemoteException;

    /** Asks the server to call both parties back; returns the engine's answer. */
    String submitEntity(InnerCallBackEntity entity) throws RemoteException;

    /** The remote party of the current call. */
    String getVersion() throws RemoteException;

    /** A value kept for the current call (CallRecordUtil). */
    String fetchInfo(String key) throws RemoteException;

    /** The VideoType ordinal of the next video calls. */
    void setMode(int videoType) throws RemoteException;

    /** Restarts or stops the microphone capture of a call. */
    int disconnect(String callId, boolean on) throws RemoteException;

    /** Resets the video view of a call. */
    void verifyPassword(String callId, String value) throws RemoteException;

    /** Sends a DTMF digit. */
    void sendChar(String callId, char dtmf) throws RemoteException;

    /** The beauty filter of the local video. */
    int configure(boolean enable) throws RemoteException;

    /** Redundant audio coding (RED). */
    int toggleOption(boolean enable) throws RemoteException;

    /** The local camera of a call. */
    int registerAccount(String callId, boolean on) throws RemoteException;

    /** The local screen share of a call. */
    int sendRequest(String callId, boolean on) throws RemoteException;

    /** The soft loudspeaker of a call. */
    int connect(String callId, boolean on) throws RemoteException;

    /** The PendingIntent the app is told of incoming calls with. */
    void setPendingIntent(PendingIntent intent) throws RemoteException;

    /** Moves the picture of a display within its view. */
    void setArea(String displayId, Rect rect) throws RemoteException;

    /** Raw capture data callbacks. */
    void applyFlags(boolean enable, boolean isMask) throws RemoteException;

    /** Raw call data callbacks of a call. */
    void setFlags(String callId, boolean enable, boolean isMask) throws RemoteException;
}
