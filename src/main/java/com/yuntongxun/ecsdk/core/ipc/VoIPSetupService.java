/*
 * Exposes a set of call and media settings across processes and carries each call over Android
 * Binder. A caller turns an IBinder into this interface with Stub.asInterface: inside the same
 * process it gets the Stub subclass itself, otherwise a Proxy that packs the interface token and
 * arguments into a Parcel and sends them with a numbered transaction code. On the serving side
 * Stub.onTransact checks the token, reads the arguments back in the order Proxy wrote them, calls
 * the abstract method that a service subclass supplies, and writes an exception header followed by
 * any result. Proxy and onTransact must agree on every code and on the order of fields, or values
 * land in the wrong parameters.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.CallStatisticsInfo;
import com.yuntongxun.ecsdk.CameraInfo;
import com.yuntongxun.ecsdk.NetworkStatistic;
import com.yuntongxun.ecsdk.VoIPCallUserInfo;

/**
 * Every method declares RemoteException because through a Proxy it crosses a process boundary.
 * When asInterface hands back the local Stub, the same method runs as a plain Java call on the
 * caller's thread with no Parcel involved.
 */
public abstract interface VoIPSetupService
        extends IInterface {
    /**
     * Sent as transaction code 1, written as a literal rather than a named constant. The flag
     * crosses as int 1 or 0, and the int result is read from the reply after the exception header.
     */
    public abstract int setEnabled(boolean enable) throws RemoteException;

    /**
     * Code 2, also a literal. It returns nothing, so the reply holds only the exception header
     * that Proxy checks with readException.
     */
    public abstract void setVolume(float volume) throws RemoteException;

    /**
     * Code 3. On the wire: the string, the boolean as an int, then the two ints in parameter
     * order, with one int coming back.
     */
    public abstract int setParamBoolInts(String key, boolean value, int index, int second) throws RemoteException;

    /**
     * Code 4: a string then a float, with an int result.
     */
    public abstract int setParamFloat(String key, float value) throws RemoteException;

    /**
     * Code 5 uses the same string-then-float layout as setParamFloat; only the transaction code
     * tells the server which method to call.
     */
    public abstract int setRate(String sessionId, float rate) throws RemoteException;

    /**
     * Code 6: a single boolean as int 1 or 0, returning an int.
     */
    public abstract int setVideoEnabled(boolean video) throws RemoteException;

    /**
     * Code 7: three strings in parameter order. Parcel strings carry their own null marker, so any
     * argument and the returned string may be null.
     */
    public abstract String queryParam(String key, String type, String brand) throws RemoteException;

    /**
     * Code 8: the int is written before the two strings and the string result may be null.
     */
    public abstract String queryInfo(int type, String key, String value) throws RemoteException;

    /**
     * Code 9: no arguments, only the interface token, with a string back.
     */
    public abstract String getVersion() throws RemoteException;

    /**
     * Code 10: two ints, the first bound to width and the second to height on the server.
     */
    public abstract void setResolution(int width, int height) throws RemoteException;

    /**
     * Code 11: the boolean result travels as an int, and any nonzero value reads as true.
     */
    public abstract boolean isRunning() throws RemoteException;

    public abstract boolean isConnected() throws RemoteException;

    /**
     * Code 13: boolean, string, int, string, in that order on the wire.
     */
    public abstract int setAudioOption(boolean allowRemoteDirectMode, String device, int direction, String direction2) throws RemoteException;

    public abstract String getSessionId() throws RemoteException;

    /**
     * Code 15: no arguments and no result, yet the call still blocks until the server writes its
     * exception header.
     */
    public abstract void reset() throws RemoteException;

    public abstract String getParam(String key) throws RemoteException;

    /**
     * Code 17. The array crosses through writeTypedArray and createTypedArray, so a null array on
     * the server arrives as null on the client rather than as an empty array.
     */
    public abstract CameraInfo[] getCameraList() throws RemoteException;

    public abstract int setParamString(String key, String value) throws RemoteException;

    /**
     * Codes 19, 20 and 22 share one layout: a single string out and an int back.
     */
    public abstract int queryIntParam(String key) throws RemoteException;

    public abstract int queryCode(String code) throws RemoteException;

    /**
     * Codes 21, 23 and 38 take no arguments and return one int.
     */
    public abstract int getState() throws RemoteException;

    public abstract int removeParam(String code) throws RemoteException;

    public abstract int getNetworkType() throws RemoteException;

    /**
     * Code 24: three ints, a string, the boolean as an int, then a float, in exactly this order.
     */
    public abstract void setVideoParams(int width, int height, int rate, String value, boolean piny, float number) throws RemoteException;

    /**
     * Code 25. Null is allowed: a leading int 0 or 1 tells the server whether a parcelled
     * VoIPCallUserInfo follows.
     */
    public abstract void setUserInfo(VoIPCallUserInfo info) throws RemoteException;

    /**
     * Codes 26 and 27 both send a boolean followed by two strings and return nothing.
     */
    public abstract void notifyEvent(boolean exchange, String sessionId, String jsonToString) throws RemoteException;

    public abstract void sendNotification(boolean volte, String sessionId, String jsonToString) throws RemoteException;

    /**
     * Code 42, the highest number, even though this method is declared among codes 26 to 28. A
     * method's position in the interface does not set its code; only the constants in Stub do.
     */
    public abstract int setParamBoolInt(String key, boolean enabled, int value) throws RemoteException;

    /**
     * Code 28: string, boolean as an int, string, with an int result.
     */
    public abstract int setParamBoolString(String boolValue, boolean key, String value) throws RemoteException;

    public abstract boolean hasParam(String key) throws RemoteException;

    public abstract String getStringParam(String key) throws RemoteException;

    /**
     * Code 31: one int, no result.
     */
    public abstract void setMode(int callExtendLength) throws RemoteException;

    /**
     * Code 32: the string is written before the boolean.
     */
    public abstract void setFlag(String flag, boolean value) throws RemoteException;

    public abstract boolean isFeatureEnabled(String feature) throws RemoteException;

    /**
     * Code 34. The result may be null: the reply carries int 0 for null, or int 1 followed by the
     * parcelled object.
     */
    public abstract CallStatisticsInfo getCallStatistics(String sessionId, boolean ipcs) throws RemoteException;

    /**
     * Code 35 uses the same null-marker scheme as getCallStatistics, but for a NetworkStatistic.
     */
    public abstract NetworkStatistic getNetworkStatistic(String sessionId) throws RemoteException;

    /**
     * Code 36: two booleans as ints in parameter order, with a possibly null string back.
     */
    public abstract String getStatus(boolean frame, boolean still) throws RemoteException;

    public abstract void setAutoMode(boolean volte) throws RemoteException;

    public abstract int getQuality() throws RemoteException;

    /**
     * Codes 39 and 40 share a layout of two strings out and an int back.
     */
    public abstract int setStringSetting(String name, String value) throws RemoteException;

    public abstract int checkConfig(String key, String value) throws RemoteException;

    /**
     * Code 41: no arguments and a string back.
     */
    public abstract String getDebugInfo() throws RemoteException;

    /**
     * Base class for the service side. It is the Binder object handed to other processes and,
     * through attachInterface, the object that queryLocalInterface returns within this process. A
     * subclass implements every abstract method, and onTransact maps each incoming code to one of
     * those calls.
     */
    public abstract static class Stub
            extends Binder
            implements VoIPSetupService {
        /**
         * Named codes start at 3; setEnabled and setVolume use the literals 1 and 2 in both
         * onTransact and Proxy. Each value must be identical on the client and the server, because
         * it alone selects the method at the other end.
         */
        static final int TRANSACTION_setParamBoolInts = 3;
        static final int TRANSACTION_setParamFloat = 4;
        static final int TRANSACTION_setRate = 5;
        static final int TRANSACTION_setVideoEnabled = 6;
        static final int TRANSACTION_queryParam = 7;
        static final int TRANSACTION_queryInfo = 8;
        static final int TRANSACTION_getVersion = 9;
        static final int TRANSACTION_setResolution = 10;
        static final int TRANSACTION_isRunning = 11;
        static final int TRANSACTION_isConnected = 12;
        static final int TRANSACTION_setAudioOption = 13;
        static final int TRANSACTION_getSessionId = 14;
        static final int TRANSACTION_reset = 15;
        static final int TRANSACTION_getParam = 16;
        static final int TRANSACTION_getCameraList = 17;
        static final int TRANSACTION_setParamString = 18;
        static final int TRANSACTION_queryIntParam = 19;
        static final int TRANSACTION_queryCode = 20;
        static final int TRANSACTION_getState = 21;
        static final int TRANSACTION_removeParam = 22;
        static final int TRANSACTION_getNetworkType = 23;
        static final int TRANSACTION_setVideoParams = 24;
        static final int TRANSACTION_setUserInfo = 25;
        static final int TRANSACTION_notifyEvent = 26;
        static final int TRANSACTION_sendNotification = 27;
        static final int TRANSACTION_setParamBoolString = 28;
        static final int TRANSACTION_hasParam = 29;
        static final int TRANSACTION_getStringParam = 30;
        static final int TRANSACTION_setMode = 31;
        static final int TRANSACTION_setFlag = 32;
        static final int TRANSACTION_isFeatureEnabled = 33;
        static final int TRANSACTION_getCallStatistics = 34;
        static final int TRANSACTION_getNetworkStatistic = 35;
        static final int TRANSACTION_getStatus = 36;
        static final int TRANSACTION_setAutoMode = 37;
        static final int TRANSACTION_getQuality = 38;
        static final int TRANSACTION_setStringSetting = 39;
        static final int TRANSACTION_checkConfig = 40;
        static final int TRANSACTION_getDebugInfo = 41;
        /**
         * setParamBoolInt is given 42, after getDebugInfo's 41, so its code does not follow the
         * order in which the interface declares it.
         */
        static final int TRANSACTION_setParamBoolInt = 42;

        /**
         * Registering this object under the descriptor lets queryLocalInterface on this Binder
         * return it. This same descriptor string is what writeInterfaceToken sends and
         * enforceInterface checks, and it is not this interface's Java package path.
         */
        public Stub() {
            attachInterface(this, "com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        }

        /**
         * Returns null for a null binder. If the binder lives in this process and was attached
         * under the same descriptor, the local object is cast and returned, so calls skip
         * marshalling entirely; otherwise every call goes through a new Proxy and becomes a
         * transact.
         */
        public static VoIPSetupService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
            // The instanceof test keeps the cast from failing if some other type were attached
            // under this descriptor.
            if ((iin != null) && ((iin instanceof VoIPSetupService))) {
                return (VoIPSetupService) iin;
            }
            // A new Proxy is created on each call, so two results for one binder are distinct
            // objects that share the same asBinder().
            return new Proxy(obj);
        }

        /**
         * Returning this makes the Stub itself the object that is sent to other processes.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Handles one incoming call. Every numbered case checks the token, reads arguments in
         * Proxy's write order, calls the subclass method, and writes the no-exception header
         * before any result, because Proxy calls readException before reading the value. Returning
         * true marks the code as handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Scratch locals reused by several cases. Every case that reads one assigns it first
            // within the same case.
            boolean isVideo;
            int width;
            float rate;
            switch (code) {
                case 1:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // Any nonzero int reads as true, so the 1 or 0 that Proxy writes round-trips
                    // the boolean.
                    isVideo = data.readInt() != 0;
                    int state = setEnabled(isVideo);
                    // The header has to come before the int. Proxy consumes it with readException,
                    // and reversing the two writes would make the result be parsed as the header.
                    reply.writeNoException();
                    reply.writeInt(state);
                    return true;
                case 2:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // Proxy.setVolume writes exactly one float after the token, so exactly one
                    // float is read.
                    float volume = data.readFloat();
                    setVolume(volume);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setParamBoolInts:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    String key = data.readString();
                    boolean boolValue = data.readInt() != 0;
                    // Java evaluates arguments left to right, so the first inline readInt fills
                    // the third parameter and the second fills the fourth, matching Proxy's write
                    // order.
                    int result = setParamBoolInts(key, boolValue, data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case TRANSACTION_setParamFloat:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // The local named sessionId simply holds the first string of this call and is
                    // passed as the key argument.
                    String sessionId = data.readString();
                    rate = data.readFloat();
                    int result1 = setParamFloat(sessionId, rate);
                    reply.writeNoException();
                    reply.writeInt(result1);
                    return true;
                case TRANSACTION_setRate:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // Reuses the sessionId and rate locals from the previous case. Java switch
                    // cases share one scope, and both are assigned here before they are used.
                    sessionId = data.readString();
                    rate = data.readFloat();
                    int result2 = setRate(sessionId, rate);
                    reply.writeNoException();
                    reply.writeInt(result2);
                    return true;
                case TRANSACTION_setVideoEnabled:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // The same one-boolean read as code 1, but it calls setVideoEnabled and
                    // returns that int.
                    isVideo = data.readInt() != 0;
                    int result3 = setVideoEnabled(isVideo);
                    reply.writeNoException();
                    reply.writeInt(result3);
                    return true;
                case TRANSACTION_queryParam:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    String type = data.readString();
                    String value = data.readString();
                    // The third string is read inline as the last argument, after the two locals,
                    // so the three reads keep Proxy's order.
                    String value2 = queryParam(type, value, data.readString());
                    reply.writeNoException();
                    reply.writeString(value2);
                    return true;
                case TRANSACTION_queryInfo:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // All three reads happen inside the argument list, left to right: the int
                    // first, then the two strings.
                    String info = queryInfo(data.readInt(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(info);
                    return true;
                case TRANSACTION_getVersion:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // The data2 local holds the version string returned to the caller, not a
                    // Parcel.
                    String data2 = getVersion();
                    reply.writeNoException();
                    reply.writeString(data2);
                    return true;
                case TRANSACTION_setResolution:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // The first int read is passed as width and the second, held in the local
                    // named width, is passed as height.
                    int width2 = data.readInt();
                    width = data.readInt();
                    setResolution(width2, width);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isRunning:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    boolean isVal = isRunning();
                    reply.writeNoException();
                    // The boolean goes back as 1 or 0, and Proxy treats any nonzero int as true.
                    reply.writeInt(isVal ? 1 : 0);
                    return true;
                case TRANSACTION_isConnected:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // isVideo here only carries the returned boolean to the reply.
                    isVideo = isConnected();
                    reply.writeNoException();
                    reply.writeInt(isVideo ? 1 : 0);
                    return true;
                case TRANSACTION_setAudioOption:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    isVideo = data.readInt() != 0;
                    // Reads a boolean, then a string, an int and a string inline, which matches
                    // Proxy.setAudioOption's four writes one for one.
                    int intVal = setAudioOption(isVideo, data.readString(), data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(intVal);
                    return true;
                case TRANSACTION_getSessionId:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    String strVal = getSessionId();
                    reply.writeNoException();
                    reply.writeString(strVal);
                    return true;
                case TRANSACTION_reset:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // Even with no arguments and no result, the header is written so that the
                    // caller's readException has something to consume.
                    reset();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getParam:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    String strVal2 = getParam(data.readString());
                    reply.writeNoException();
                    reply.writeString(strVal2);
                    return true;
                case TRANSACTION_getCameraList:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // The array may be null, and writeTypedArray encodes that as a length of -1.
                    CameraInfo[] _result = getCameraList();
                    reply.writeNoException();
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which tells each element
                    // it is being written as a return value.
                    reply.writeTypedArray(_result, 1);
                    return true;
                case TRANSACTION_setParamString:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    String brand1 = data.readString();
                    String state1 = data.readString();
                    // The first string read is passed as the key and the second as the value.
                    int _result1 = setParamString(brand1, state1);
                    reply.writeNoException();
                    reply.writeInt(_result1);
                    return true;
                case TRANSACTION_queryIntParam:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    String brand2 = data.readString();

                    // Codes 19, 20 and 22 each read one string and reply with one int, differing
                    // only in the method they call.
                    int _result2 = queryIntParam(brand2);
                    reply.writeNoException();
                    reply.writeInt(_result2);
                    return true;
                case TRANSACTION_queryCode:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    String brand3 = data.readString();

                    int _result3 = queryCode(brand3);
                    reply.writeNoException();
                    reply.writeInt(_result3);
                    return true;
                case TRANSACTION_getState:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // No arguments are read; only the int result is written after the header.
                    int _result4 = getState();
                    reply.writeNoException();
                    reply.writeInt(_result4);
                    return true;
                case TRANSACTION_removeParam:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    String type1 = data.readString();
                    int _result5 = removeParam(type1);
                    reply.writeNoException();
                    reply.writeInt(_result5);
                    return true;
                case TRANSACTION_getNetworkType:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    int _result6 = getNetworkType();
                    reply.writeNoException();
                    reply.writeInt(_result6);
                    return true;
                case TRANSACTION_setVideoParams:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // Six reads in a fixed order: three ints, a string, a boolean as an int, and
                    // the float stored in the shared rate local.
                    int width1 = data.readInt();

                    int height = data.readInt();

                    int bitrate = data.readInt();
                    String function = data.readString();
                    boolean quality = data.readInt() != 0;
                    rate = data.readFloat();
                    setVideoParams(width1, height, bitrate, function, quality, rate);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setUserInfo:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    VoIPCallUserInfo userInfo;
                    // A leading 0 means the caller passed null and no object bytes follow.
                    // Otherwise the VoIPCallUserInfo is rebuilt from the rest of the Parcel
                    // through its CREATOR.
                    if (data.readInt() != 0) {
                        userInfo = VoIPCallUserInfo.CREATOR.createFromParcel(data);
                    } else {
                        userInfo = null;
                    }
                    setUserInfo(userInfo);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_notifyEvent:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // The boolean is read into a local first, so it is consumed before the two
                    // strings that are read inline.
                    boolean notifyFlag = data.readInt() != 0;
                    notifyEvent(notifyFlag, data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sendNotification:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // This is the same layout as notifyEvent, but it dispatches to
                    // sendNotification.
                    boolean sendFlag = data.readInt() != 0;
                    sendNotification(sendFlag, data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                // Code 42 is handled here, out of numeric order; case order has no effect on which
                // case matches.
                case TRANSACTION_setParamBoolInt:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // The string is read first, then the boolean int, then the int read inline as
                    // the last argument.
                    String int1 = data.readString();
                    boolean bool1 = data.readInt() != 0;
                    int int2 = setParamBoolInt(int1, bool1, data.readInt());
                    reply.writeNoException();
                    reply.writeInt(int2);
                    return true;
                case TRANSACTION_setParamBoolString:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    String configuring = data.readString();
                    // Reads the boolean between the two strings, mirroring
                    // Proxy.setParamBoolString.
                    boolean variant = data.readInt() != 0;

                    String string2 = data.readString();
                    int paramResult = setParamBoolString(configuring, variant, string2);
                    reply.writeNoException();
                    reply.writeInt(paramResult);
                    return true;
                case TRANSACTION_hasParam:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    String function1 = data.readString();

                    // The boolean result is written back as 1 or 0.
                    boolean extend = hasParam(function1);
                    reply.writeNoException();
                    reply.writeInt(extend ? 1 : 0);
                    return true;
                case TRANSACTION_getStringParam:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    String info1 = data.readString();

                    String result21 = getStringParam(info1);
                    reply.writeNoException();
                    reply.writeString(result21);
                    return true;
                case TRANSACTION_setMode:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // The single int goes straight to setMode.
                    int clazz = data.readInt();

                    setMode(clazz);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setFlag:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    String sessionId2 = data.readString();
                    // The string is read before the boolean, the same order in which Proxy.setFlag
                    // writes them.
                    boolean bool = data.readInt() != 0;
                    setFlag(sessionId2, bool);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isFeatureEnabled:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // The string read inline is the only argument, and the boolean result goes
                    // back as an int.
                    boolean timeVolte = isFeatureEnabled(data.readString());
                    reply.writeNoException();
                    reply.writeInt(timeVolte ? 1 : 0);
                    return true;
                case TRANSACTION_getCallStatistics:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // The string is read before the boolean because arguments evaluate left to
                    // right. A null result is sent as a lone int 0; otherwise int 1 precedes the
                    // object, which is written with the return-value flag.
                    CallStatisticsInfo statistics = getCallStatistics(data.readString(), data.readInt() != 0);
                    reply.writeNoException();
                    if (statistics != null) {
                        reply.writeInt(1);
                        statistics.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getNetworkStatistic:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // Same marker scheme as code 34, so Proxy can tell a null NetworkStatistic
                    // apart from an empty one.
                    NetworkStatistic result10 = getNetworkStatistic(data.readString());
                    reply.writeNoException();
                    if (result10 != null) {
                        reply.writeInt(1);
                        result10.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getStatus:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // The first int read becomes the first boolean parameter and the second int
                    // becomes the second.
                    String frame = getStatus(data.readInt() != 0, data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeString(frame);
                    return true;
                case TRANSACTION_setAutoMode:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // The boolean is decoded inline, and nothing but the header is returned.
                    setAutoMode(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getQuality:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    int _result12 = getQuality();
                    reply.writeNoException();
                    reply.writeInt(_result12);
                    return true;
                case TRANSACTION_setStringSetting:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // Both strings are read inline in order, the first bound to the first
                    // parameter.
                    int info2 = setStringSetting(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(info2);
                    return true;
                case TRANSACTION_checkConfig:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // checkConfig has the same two-string layout as setStringSetting on the next
                    // code down.
                    int result22 = checkConfig(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(result22);
                    return true;
                case TRANSACTION_getDebugInfo:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    // No arguments are read; the returned string may be null.
                    String debugInfo = getDebugInfo();
                    reply.writeNoException();
                    reply.writeString(debugInfo);
                    return true;
                // INTERFACE_TRANSACTION is Binder's descriptor query. Unlike the numbered cases,
                // it gets no token check and no exception header, only the descriptor.
                case INTERFACE_TRANSACTION:
                    // interface transaction: answer with the descriptor
                    reply.writeString("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    return true;
            }
            // Codes not listed fall through to Binder.onTransact, which handles the framework's
            // own codes and returns false for any other.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side, used when the service lives in another process. Each method takes a request
         * and a reply Parcel from the pool, writes the token and arguments, calls transact with
         * flags 0 so the thread waits for the reply, rethrows any remote exception through
         * readException, then reads the result. Both Parcels are recycled in finally, even when
         * transact or readException throws.
         */
        private static final class Proxy
                implements VoIPSetupService {
            /**
             * The remote binder that every method transacts on; it is set once in the constructor
             * and never reassigned.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the wrapped binder rather than the Proxy, so it can be passed on or
             * compared.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }


            /**
             * Uses the literal code 1, which onTransact matches in its first case.
             */
            public final int setEnabled(boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must be written first, because enforceInterface reads it before
                    // any argument.
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeInt(value ? 1 : 0);
                    // Flags 0 makes this a two-way call: the thread blocks here until the server's
                    // onTransact returns.
                    this.mRemote.transact(1, data, reply, 0);
                    // Throws if the server side wrote an exception in place of the no-exception
                    // header, so the result below is read only after a successful call.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both Parcels go back to the pool exactly once whatever happened. The order
                    // of the two recycle calls does not matter.
                    reply.recycle();
                    data.recycle();
                }
            }

            public final void setVolume(float value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeFloat(value);
                    // The literal 2 matches onTransact's second case.
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Only the write order of string, boolean, int, int matters to onTransact; the
             * parameter names play no part on the wire.
             */
            public final int setParamBoolInts(String sessionId, boolean role, int index_playback, int index_capture) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeString(sessionId);
                    data.writeInt(role ? 1 : 0);
                    data.writeInt(index_playback);
                    data.writeInt(index_capture);
                    this.mRemote.transact(TRANSACTION_setParamBoolInts, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final int setParamFloat(String key, float value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeString(key);
                    data.writeFloat(value);
                    // Sent on code 4. setRate below writes the identical string-then-float layout
                    // on code 5.
                    this.mRemote.transact(TRANSACTION_setParamFloat, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final int setRate(String key, float rate) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeString(key);
                    data.writeFloat(rate);
                    this.mRemote.transact(TRANSACTION_setRate, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A single boolean as int 1 or 0 on code 6, with an int read back.
             */
            public final int setVideoEnabled(boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeInt(value ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_setVideoEnabled, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Three strings are written in order, and readString returns null if the server
             * replied with null.
             */
            public final String queryParam(String key, String value, String sessionId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeString(key);
                    data.writeString(value);
                    data.writeString(sessionId);
                    this.mRemote.transact(TRANSACTION_queryParam, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The int goes ahead of the two strings, matching the server's inline reads.
             */
            public final String queryInfo(int flag, String key, String sessionId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeInt(flag);
                    data.writeString(key);
                    data.writeString(sessionId);
                    this.mRemote.transact(TRANSACTION_queryInfo, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Only the token is sent; the reply carries the header and one string.
             */
            public final String getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    this.mRemote.transact(TRANSACTION_getVersion, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Width is written before height, and the server passes the first int as the first
             * parameter.
             */
            public final void setResolution(int width, int height) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeInt(width);
                    data.writeInt(height);
                    this.mRemote.transact(TRANSACTION_setResolution, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * _result starts as false but is replaced once readException succeeds; if
             * readException throws, nothing is returned.
             */
            public final boolean isRunning() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    boolean _result = false;
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    this.mRemote.transact(TRANSACTION_isRunning, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final boolean isConnected() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    boolean _result = false;
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    this.mRemote.transact(TRANSACTION_isConnected, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes a boolean, a string, an int and a string, the four fields onTransact reads
             * for code 13.
             */
            public final int setAudioOption(boolean value, String playback, int type, String sessionId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeInt(value ? 1 : 0);
                    data.writeString(playback);
                    data.writeInt(type);
                    data.writeString(sessionId);
                    this.mRemote.transact(TRANSACTION_setAudioOption, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final String getSessionId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    this.mRemote.transact(TRANSACTION_getSessionId, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends only the token and blocks until the server's reset returns.
             */
            public final void reset() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    this.mRemote.transact(TRANSACTION_reset, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Because the parameter is named data, the request Parcel here is called data2. The
             * layout is just the token and one string.
             */
            public final String getParam(String data) throws RemoteException {
                Parcel data2 = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data2.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data2.writeString(data);
                    this.mRemote.transact(TRANSACTION_getParam, data2, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data2.recycle();
                }
            }

            /**
             * createTypedArray rebuilds each element with CameraInfo.CREATOR and returns null when
             * the server sent a null array.
             */
            public final CameraInfo[] getCameraList() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    this.mRemote.transact(TRANSACTION_getCameraList, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArray(CameraInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Two strings out and an int back, in the same order the server reads them.
             */
            public final int setParamString(String key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    int _result = 0;
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeString(key);
                    data.writeString(value);
                    this.mRemote.transact(TRANSACTION_setParamString, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Codes 19, 20 and 22 all use this one-string-in, int-out layout, so only the code
             * decides which server method runs.
             */
            public final int queryIntParam(String id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    int _result = 0;
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeString(id);
                    this.mRemote.transact(TRANSACTION_queryIntParam, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final int queryCode(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    int _result = 0;
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeString(key);
                    this.mRemote.transact(TRANSACTION_queryCode, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * No arguments; the int result is read after the header check.
             */
            public final int getState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    int _result = 0;
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    this.mRemote.transact(TRANSACTION_getState, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final int removeParam(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    int _result = 0;
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeString(key);
                    this.mRemote.transact(TRANSACTION_removeParam, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same no-argument, int-result shape as getState, on code 23.
             */
            public final int getNetworkType() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    int _result = 0;
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    this.mRemote.transact(TRANSACTION_getNetworkType, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes three ints, a string, the boolean as 1 or 0, and finally the float.
             * onTransact reads them back in that order, so inserting or reordering a field here
             * needs the same change there.
             */
            public final void setVideoParams(int width, int height, int rate, String profile,
                                             boolean constrained, float startLevel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeInt(width);
                    data.writeInt(height);
                    data.writeInt(rate);
                    data.writeString(profile);
                    data.writeInt(constrained ? 1 : 0);
                    data.writeFloat(startLevel);
                    this.mRemote.transact(TRANSACTION_setVideoParams, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A null argument is sent as int 0 alone. Otherwise int 1 is followed by the object's
             * own writeToParcel output with flag 0, which the server rebuilds through the CREATOR.
             */
            public final void setUserInfo(VoIPCallUserInfo t) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    if (t != null) {
                        data.writeInt(1);
                        t.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(TRANSACTION_setUserInfo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes a boolean then two strings; sendNotification uses the same layout on code 27.
             */
            public final void notifyEvent(boolean force, String sessionId, String callType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeInt(force ? 1 : 0);
                    data.writeString(sessionId);
                    data.writeString(callType);
                    this.mRemote.transact(TRANSACTION_notifyEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final void sendNotification(boolean act, String sessionId, String videoParams) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeInt(act ? 1 : 0);
                    data.writeString(sessionId);
                    data.writeString(videoParams);
                    this.mRemote.transact(TRANSACTION_sendNotification, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sent on code 42, which the server dispatches to setParamBoolInt.
             */
            public final int setParamBoolInt(String sessionId, boolean enabled, int flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeString(sessionId);
                    data.writeInt(enabled ? 1 : 0);
                    data.writeInt(flag);
                    this.mRemote.transact(TRANSACTION_setParamBoolInt, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes a string, the boolean as an int, then a string, with an int read back.
             */
            public final int setParamBoolString(String sessionId, boolean key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeString(sessionId);
                    data.writeInt(key ? 1 : 0);
                    data.writeString(value);
                    this.mRemote.transact(TRANSACTION_setParamBoolString, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The boolean result is decoded as any nonzero int meaning true.
             */
            public final boolean hasParam(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    boolean _result = false;
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeString(key);
                    this.mRemote.transact(TRANSACTION_hasParam, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final String getStringParam(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeString(key);
                    this.mRemote.transact(TRANSACTION_getStringParam, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * One int out and nothing back but the header.
             */
            public final void setMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeInt(mode);
                    this.mRemote.transact(TRANSACTION_setMode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The string is written before the boolean, matching the server's reads.
             */
            public final void setFlag(String key, boolean flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeString(key);
                    data.writeInt(flag ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_setFlag, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * One string out; the reply int becomes true when nonzero.
             */
            public final boolean isFeatureEnabled(String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    boolean _result = false;
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeString(value);
                    this.mRemote.transact(TRANSACTION_isFeatureEnabled, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes the string before the boolean. After readException an int marker decides the
             * result: 0 returns null, anything else rebuilds a CallStatisticsInfo from the rest of
             * the reply.
             */
            public final CallStatisticsInfo getCallStatistics(String sessionId, boolean b) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    CallStatisticsInfo _result = null;
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeString(sessionId);
                    data.writeInt(b ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_getCallStatistics, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        _result = CallStatisticsInfo.CREATOR.createFromParcel(reply);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same null-marker handling as getCallStatistics, but the object is rebuilt with
             * NetworkStatistic.CREATOR.
             */
            public final NetworkStatistic getNetworkStatistic(String sessionId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    NetworkStatistic _result = null;
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeString(sessionId);
                    this.mRemote.transact(TRANSACTION_getNetworkStatistic, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        _result = NetworkStatistic.CREATOR.createFromParcel(reply);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Two booleans go out as ints in parameter order, and a possibly null string comes
             * back.
             */
            public final String getStatus(boolean sessionId, boolean b) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeInt(sessionId ? 1 : 0);
                    data.writeInt(b ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_getStatus, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * One boolean as an int, with no result beyond the header.
             */
            public final void setAutoMode(boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeInt(value ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_setAutoMode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Only the token is sent; the int comes back on code 38.
             */
            public final int getQuality() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    int _result = 0;
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    this.mRemote.transact(TRANSACTION_getQuality, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Two strings out and an int back on code 39; checkConfig below uses the same layout
             * on code 40.
             */
            public final int setStringSetting(String configuring, String string2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    int _result = 0;
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeString(configuring);
                    data.writeString(string2);
                    this.mRemote.transact(TRANSACTION_setStringSetting, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final int checkConfig(String configuring, String string2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    int _result = 0;
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    data.writeString(configuring);
                    data.writeString(string2);
                    this.mRemote.transact(TRANSACTION_checkConfig, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * No arguments and a possibly null string back on code 41.
             */
            public final String getDebugInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                    this.mRemote.transact(TRANSACTION_getDebugInfo, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
