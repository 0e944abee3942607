/*
 * Declares three notices that CallMeetingService sends to the meeting screens, plus the Binder
 * classes that move them between processes. StubProxy writes the interface token and each call's
 * fields into a Parcel and hands it to MeetingServiceCallback's shared send. On the receiving
 * side, Stub.onTransact reads the fields back in the same order and calls the method. Each call
 * waits for the receiver to finish.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.VideoRatio;

/**
 * What CallMeetingService tells the meeting screens: a permission the meeting needs, a change of
 * a video stream's size, and the messages of the meetings. Stub carries them across processes.
 */
public interface MeetingUiCallback extends IInterface {

    void onRequestPermission(String permission) throws RemoteException;

    void onVideoRatioChanged(VideoRatio ratio) throws RemoteException;

    /**
     * A message of a meeting, as MeetingMessageProcessor.parseMessage reads it; meetingType is the
     * ECMeetingType ordinal.
     */
    void onReceiveMeetingMsg(int meetingType, String message) throws RemoteException;

    abstract class Stub extends Binder implements MeetingUiCallback {

        /**
         * Each proxy call writes this token and onTransact checks it, so a receiver expecting
         * another string rejects the call with SecurityException.
         */
        static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.service.IMeetingMessageCallback";

        static final int TRANSACTION_onRequestPermission = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onVideoRatioChanged = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onReceiveMeetingMsg = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case checks the token itself; codes not listed go to Binder's handling in
            // default without any token check.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onRequestPermission:
                    data.enforceInterface(DESCRIPTOR);
                    onRequestPermission(data.readString());
                    break;
                case TRANSACTION_onVideoRatioChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    VideoRatio ratio = null;
                    // A 0 flag means the proxy sent a null ratio, and no fields follow.
                    if (data.readInt() != 0) {
                        // The fields arrive in the proxy's order: account, meeting flag (nonzero
                        // means true), then call id. The call id is set after construction because
                        // the constructor takes only the first two.
                        ratio = new VideoRatio(data.readString(), data.readInt() != 0);
                        ratio.setCallId(data.readString());
                    }
                    onVideoRatioChanged(ratio);
                    break;
                }
                case TRANSACTION_onReceiveMeetingMsg:
                    data.enforceInterface(DESCRIPTOR);
                    onReceiveMeetingMsg(data.readInt(), data.readString());
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            // Only the three method cases reach this point; the marker lets the proxy's
            // readException return quietly.
            reply.writeNoException();
            return true;
        }

        /** Sends each call to the callback behind a binder of another process. */
        public static class StubProxy implements MeetingUiCallback {
            private final IBinder remote;

            public StubProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private static Parcel begin() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private void send(int code, Parcel data) throws RemoteException {
                // Reuses MeetingServiceCallback's send, which transacts synchronously and recycles
                // both Parcels, so data must not be used after this call.
                MeetingServiceCallback.Stub.StubProxy.send(remote, code, data);
            }

            @Override
            public void onRequestPermission(String permission) throws RemoteException {
                Parcel data = begin();
                data.writeString(permission);
                send(TRANSACTION_onRequestPermission, data);
            }

            @Override
            public void onVideoRatioChanged(VideoRatio ratio) throws RemoteException {
                Parcel data = begin();
                // Writes the null flag first, then only the three fields onTransact reads back;
                // any other state of the VideoRatio is not carried across.
                data.writeInt(ratio != null ? 1 : 0);
                if (ratio != null) {
                    data.writeString(ratio.getAccount());
                    data.writeInt(ratio.isMeeting() ? 1 : 0);
                    data.writeString(ratio.getCallId());
                }
                send(TRANSACTION_onVideoRatioChanged, data);
            }

            @Override
            public void onReceiveMeetingMsg(int meetingType, String message) throws RemoteException {
                Parcel data = begin();
                // meetingType travels as a plain int, so sender and receiver must agree on the
                // order of the ECMeetingType ordinals.
                data.writeInt(meetingType);
                data.writeString(message);
                send(TRANSACTION_onReceiveMeetingMsg, data);
            }
        }
    }
}
