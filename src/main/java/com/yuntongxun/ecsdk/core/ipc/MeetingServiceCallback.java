/*
 * Reports CallMeetingService's meeting results and carries them between processes over Binder. A
 * caller holds either the Stub subclass itself (same process) or, through asInterface, a
 * StubProxy. The proxy packs each call's arguments into a Parcel and transacts it under a numbered
 * code, and the remote Stub's onTransact reads them back in the same order and calls the real
 * method. Every call is synchronous: the proxy waits for the reply and rethrows an exception the
 * other side wrote. The proxy's write order and onTransact's read order together form the wire
 * format, so they must change together.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.QueryResult;
import com.yuntongxun.ecsdk.meeting.ECMeeting;

import java.util.List;

/**
 * The results of CallMeetingService's requests, each named by the serial number the request's
 * answer gave, with the server's code (200 for success). Stub carries them across processes.
 */
public interface MeetingServiceCallback extends IInterface {

    /** A meeting was created or joined (meetingNo), or could not be. */
    void onMultiMeetingCallback(int serialNumber, int error, String meetingNo) throws RemoteException;

    /** result is null when the query named no meeting type. */
    void onQueryMeetingMembersCallback(int serialNumber, int error, QueryResult result) throws RemoteException;

    void onMultiMeetingDismissCallback(int serialNumber, int error, String meetingNo) throws RemoteException;

    /** meetings is null when the query failed. */
    void onQueryMeetingsCallback(int serialNumber, int error, List<ECMeeting> meetings) throws RemoteException;

    void onInviteMemberCallback(int serialNumber, int error, String meetingNo) throws RemoteException;

    void onRemoveMemberCallback(int serialNumber, int error, String meetingNo) throws RemoteException;

    /** open: the microphone was taken, not given back; account holds it. */
    void onInterPhoneControlMicCallback(int serialNumber, int error, boolean open, String account) throws RemoteException;

    /** This device's video started (publish) or stopped being published. */
    void onObtainVideoFrameCallback(int serialNumber, int error, boolean publish) throws RemoteException;

    /** code is 200 or the engine's code; request tells a request of a member's video from a cancel. */
    void onObtainMemberVideoFrameCallback(int code, boolean request, String meetingNo, String account) throws RemoteException;

    /** The video of the third party of a call was requested or cancelled. */
    void onThirdVideoRouterCallback(int code) throws RemoteException;

    /**
     * Carries only the serial number and the code, which is exactly what begin writes.
     */
    void onSetMemberSpeakCallback(int serialNumber, int error) throws RemoteException;

    abstract class Stub extends Binder implements MeetingServiceCallback {

        /**
         * Every proxy call writes this token and enforceInterface checks it, so both ends must use
         * the same string or each call is rejected.
         */
        static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.service.IMeetingServiceCallback";

        /**
         * The codes run consecutively from FIRST_CALL_TRANSACTION (1) to 11. onTransact's range
         * check relies on this unbroken block, so a new method takes the number after
         * onSetMemberSpeakCallback.
         */
        static final int TRANSACTION_onMultiMeetingCallback = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onQueryMeetingMembersCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onMultiMeetingDismissCallback = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onQueryMeetingsCallback = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onInviteMemberCallback = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onRemoveMemberCallback = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onInterPhoneControlMicCallback = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onObtainVideoFrameCallback = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onObtainMemberVideoFrameCallback = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onThirdVideoRouterCallback = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onSetMemberSpeakCallback = IBinder.FIRST_CALL_TRANSACTION + 10;

        public Stub() {
            // Attaching under DESCRIPTOR makes queryLocalInterface return this object, so
            // asInterface skips the proxy inside its own process.
            attachInterface(this, DESCRIPTOR);
        }

        /** The callback itself in its own process, otherwise a StubProxy; null for null. */
        public static MeetingServiceCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns the attached object only for a binder living in this
            // process; for another process's binder it returns null, and a StubProxy is built
            // instead.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof MeetingServiceCallback) {
                return (MeetingServiceCallback) local;
            }
            return new StubProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework asking for the interface name; it carries no
            // token, so it is answered before enforceInterface.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the block go to Binder's own handling, which returns false for codes
            // it does not know.
            if (code < TRANSACTION_onMultiMeetingCallback || code > TRANSACTION_onSetMemberSpeakCallback) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the caller's token differs from DESCRIPTOR, before any
            // argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onMultiMeetingCallback:
                    // Java evaluates arguments left to right, so these reads take the serial
                    // number, code and meeting number in the order the proxy wrote them.
                    onMultiMeetingCallback(data.readInt(), data.readInt(), data.readString());
                    break;
                case TRANSACTION_onQueryMeetingMembersCallback:
                    onQueryMeetingMembersCallback(data.readInt(), data.readInt(),
                            data.readInt() != 0 ? QueryResult.CREATOR.createFromParcel(data) : null);
                    break;
                case TRANSACTION_onMultiMeetingDismissCallback:
                    onMultiMeetingDismissCallback(data.readInt(), data.readInt(), data.readString());
                    break;
                case TRANSACTION_onQueryMeetingsCallback:
                    // createTypedArrayList returns null when the proxy wrote a null list (length
                    // -1), which preserves the failed-query case.
                    onQueryMeetingsCallback(data.readInt(), data.readInt(), data.createTypedArrayList(ECMeeting.CREATOR));
                    break;
                case TRANSACTION_onInviteMemberCallback:
                    onInviteMemberCallback(data.readInt(), data.readInt(), data.readString());
                    break;
                case TRANSACTION_onRemoveMemberCallback:
                    onRemoveMemberCallback(data.readInt(), data.readInt(), data.readString());
                    break;
                case TRANSACTION_onInterPhoneControlMicCallback:
                    // Booleans cross as ints: any nonzero value reads as true, matching the 1 or 0
                    // the proxy writes.
                    onInterPhoneControlMicCallback(data.readInt(), data.readInt(), data.readInt() != 0, data.readString());
                    break;
                case TRANSACTION_onObtainVideoFrameCallback:
                    onObtainVideoFrameCallback(data.readInt(), data.readInt(), data.readInt() != 0);
                    break;
                case TRANSACTION_onObtainMemberVideoFrameCallback:
                    // Here the first two ints are the code and the request flag that the proxy put
                    // through begin, so no serial number is read.
                    onObtainMemberVideoFrameCallback(data.readInt(), data.readInt() != 0, data.readString(), data.readString());
                    break;
                case TRANSACTION_onThirdVideoRouterCallback:
                    onThirdVideoRouterCallback(data.readInt());
                    break;
                // Only TRANSACTION_onSetMemberSpeakCallback reaches default, because the range
                // check lets through just the eleven listed codes. A code added to the block needs
                // its own case, or it lands here.
                default:
                    onSetMemberSpeakCallback(data.readInt(), data.readInt());
                    break;
            }
            // Writes the no-exception marker, which the proxy's readException consumes before
            // returning normally.
            reply.writeNoException();
            return true;
        }

        /** Sends each call to the callback behind a binder of another process. */
        public static class StubProxy implements MeetingServiceCallback {
            private final IBinder remote;

            public StubProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Every proxy call except onThirdVideoRouterCallback starts its Parcel here: the
             * token, then two ints, which match onTransact's first two reads.
             */
            private static Parcel begin(int serialNumber, int error) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(serialNumber);
                data.writeInt(error);
                return data;
            }

            private void send(int code, Parcel data) throws RemoteException {
                send(remote, code, data);
            }

            /** Sends the call (data, recycled after) to remote and takes its reply. */
            static void send(IBinder remote, int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 makes this a two-way call, so each callback blocks its caller until
                    // the remote method has returned.
                    remote.transact(code, data, reply, 0);
                    // Rethrows in this process an exception the remote side wrote into the reply;
                    // when it finds the success marker it returns quietly.
                    reply.readException();
                } finally {
                    // Both Parcels go back to the pool even when transact or readException throws,
                    // so a caller must not touch data after passing it here.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onMultiMeetingCallback(int serialNumber, int error, String meetingNo) throws RemoteException {
                Parcel data = begin(serialNumber, error);
                data.writeString(meetingNo);
                send(TRANSACTION_onMultiMeetingCallback, data);
            }

            @Override
            public void onQueryMeetingMembersCallback(int serialNumber, int error, QueryResult result) throws RemoteException {
                Parcel data = begin(serialNumber, error);
                // The flag lets the receiver tell null from a written result. It must come before
                // the result's fields, because onTransact reads it first.
                data.writeInt(result != null ? 1 : 0);
                if (result != null) {
                    result.writeToParcel(data, 0);
                }
                send(TRANSACTION_onQueryMeetingMembersCallback, data);
            }

            @Override
            public void onMultiMeetingDismissCallback(int serialNumber, int error, String meetingNo) throws RemoteException {
                Parcel data = begin(serialNumber, error);
                data.writeString(meetingNo);
                send(TRANSACTION_onMultiMeetingDismissCallback, data);
            }

            @Override
            public void onQueryMeetingsCallback(int serialNumber, int error, List<ECMeeting> meetings) throws RemoteException {
                Parcel data = begin(serialNumber, error);
                // writeTypedList writes -1 for a null list, so null survives the crossing instead
                // of becoming an empty list.
                data.writeTypedList(meetings);
                send(TRANSACTION_onQueryMeetingsCallback, data);
            }

            @Override
            public void onInviteMemberCallback(int serialNumber, int error, String meetingNo) throws RemoteException {
                Parcel data = begin(serialNumber, error);
                data.writeString(meetingNo);
                send(TRANSACTION_onInviteMemberCallback, data);
            }

            @Override
            public void onRemoveMemberCallback(int serialNumber, int error, String meetingNo) throws RemoteException {
                Parcel data = begin(serialNumber, error);
                data.writeString(meetingNo);
                send(TRANSACTION_onRemoveMemberCallback, data);
            }

            @Override
            public void onInterPhoneControlMicCallback(int serialNumber, int error, boolean open, String account) throws RemoteException {
                Parcel data = begin(serialNumber, error);
                data.writeInt(open ? 1 : 0);
                data.writeString(account);
                send(TRANSACTION_onInterPhoneControlMicCallback, data);
            }

            @Override
            public void onObtainVideoFrameCallback(int serialNumber, int error, boolean publish) throws RemoteException {
                Parcel data = begin(serialNumber, error);
                data.writeInt(publish ? 1 : 0);
                send(TRANSACTION_onObtainVideoFrameCallback, data);
            }

            @Override
            public void onObtainMemberVideoFrameCallback(int code, boolean request, String meetingNo, String account) throws RemoteException {
                // begin is reused for its two-int layout: the code goes where the serial number
                // usually sits, and the request flag (as 1 or 0) goes where the error sits.
                Parcel data = begin(code, request ? 1 : 0);
                data.writeString(meetingNo);
                data.writeString(account);
                send(TRANSACTION_onObtainMemberVideoFrameCallback, data);
            }

            @Override
            public void onThirdVideoRouterCallback(int code) throws RemoteException {
                // This call has no serial number or error, so begin is not used; the token is
                // written by hand and followed by the single code.
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(code);
                send(TRANSACTION_onThirdVideoRouterCallback, data);
            }

            @Override
            public void onSetMemberSpeakCallback(int serialNumber, int error) throws RemoteException {
                send(TRANSACTION_onSetMemberSpeakCallback, begin(serialNumber, error));
            }
        }
    }
}
