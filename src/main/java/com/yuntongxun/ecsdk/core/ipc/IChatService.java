/*
 * Defines the Binder IPC contract for a chat service: configuration, connection state, sending and
 * resending ECMessage objects, file upload, queries about accounts, groups, messages and status,
 * and registration of ChatServiceCallback listeners. The abstract Stub receives calls: it checks
 * the descriptor, unpacks arguments by transaction code 1 to 17, calls the subclass method and
 * writes the result into the reply. The private Proxy does the reverse for a caller holding only
 * an IBinder, and asInterface picks between the local Stub and a new Proxy. Each Proxy method and
 * its matching case must use the same code and the same sequence of writes and reads, because a
 * Parcel carries no field names.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.Parameters;

public interface IChatService extends IInterface
{
    /**
     * The callback crosses the process boundary as its Binder, not as a parcelled copy, so the
     * service can later call back into the registering side.
     */
    public abstract void registerCallback(ChatServiceCallback paramChatServiceCallback) throws RemoteException;

    public abstract void unregisterCallback(ChatServiceCallback paramChatServiceCallback) throws RemoteException;

    /**
     * Parameters may be null; it is sent with a presence marker and, unlike ECMessage, is not
     * written back after the call.
     */
    public abstract String configure(Parameters paramParameters) throws RemoteException;

    public abstract void disconnect() throws RemoteException;

    public abstract String getLoginInfo() throws RemoteException;

    public abstract String getAccountInfo(String paramString) throws RemoteException;

    public abstract String getServerInfo() throws RemoteException;

    public abstract boolean isConnected() throws RemoteException;

    /**
     * Across processes the message travels in both directions: the Stub writes it back after the
     * result, and the Proxy refreshes the caller's object from that copy.
     */
    public abstract String sendMessage(ECMessage paramECMessage) throws RemoteException;

    /**
     * Same round trip as sendMessage, with the boolean sent as an int ahead of the message.
     */
    public abstract String resendMessage(boolean paramBoolean, ECMessage paramECMessage) throws RemoteException;

    public abstract void uploadFile(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, int paramInt1, int paramInt2) throws RemoteException;

    public abstract String queryMessage(String paramString) throws RemoteException;

    public abstract String queryGroupInfo(String paramString1, String paramString2, int paramInt) throws RemoteException;

    public abstract String queryStatus(String paramString, int paramInt) throws RemoteException;

    public abstract String getMessageStatus(String paramString1, String paramString2) throws RemoteException;

    public abstract String fetchMessages(String paramString, boolean paramBoolean)
            throws RemoteException;

    public abstract void setChatStatus(int paramInt)
            throws RemoteException;


    /**
     * Receiving side: a subclass supplies the method bodies, and the Binder base routes each
     * incoming transaction to onTransact.
     */
    public static abstract class Stub extends Binder
            implements IChatService
    {
        public Stub()
        {
            // Attaching under the descriptor is what lets asInterface return this object directly
            // when the caller is in the same process.
            attachInterface(this, "com.yuntongxun.ecsdk.core.service.IChatService");
        }

        public static IChatService asInterface(IBinder paramIBinder)
        {
            IChatService service;
            if (paramIBinder == null)
                service = null;
            else
            {
                IInterface localInterface = paramIBinder.queryLocalInterface("com.yuntongxun.ecsdk.core.service.IChatService");
                // queryLocalInterface finds the object attached in the constructor only when the
                // binder lives in this process, so calls go straight to it; otherwise it returns
                // null and a Proxy marshals every call.
                if ((localInterface != null) && ((localInterface instanceof IChatService)))
                    service = (IChatService)localInterface;
                else
                    service = new Proxy(paramIBinder);
            }
            return service;
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            // Stays true for every known code; only the default branch replaces it, with Binder's
            // own answer.
            boolean handled = true;
            switch (code) {
                case 1:
                {
                    // enforceInterface consumes the token Proxy wrote first and throws
                    // SecurityException if it is not this descriptor, so argument reads start only
                    // after it.
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IChatService");
                    ECMessage message = null;
                    // Nullable parcelable: a leading int of 0 means null, and anything else means
                    // an ECMessage follows. For example, Proxy.sendMessage(null) writes 0, so
                    // sendMessage here receives null.
                    if (data.readInt() != 0)
                        message = ECMessage.CREATOR.createFromParcel(data);
                    String result = sendMessage(message);
                    reply.writeNoException();
                    reply.writeString(result);
                    // The message is written back after the result string, the order Proxy reads
                    // them in; flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the
                    // write as a return value.
                    if (message != null)
                    {
                        reply.writeInt(1);
                        message.writeToParcel(reply, 1);
                        break;
                    }
                    // A 0 marker tells the Proxy there is no message to read back.
                    reply.writeInt(0);
                    break;
                }
                case 2:
                {
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IChatService");
                    String result = getAccountInfo(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                case 3:
                {
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IChatService");
                    String result = queryStatus(data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                case 4:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IChatService");
                    // Arguments are read in parameter order because Java evaluates call arguments
                    // left to right: six strings, then two ints, matching the writes in
                    // Proxy.uploadFile.
                    uploadFile(data.readString(),
                            data.readString(),
                            data.readString(),
                            data.readString(),
                            data.readString(),
                            data.readString(),
                            data.readInt(),
                            data.readInt());
                    reply.writeNoException();
                    break;
                case 5:
                {
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IChatService");
                    boolean connected = isConnected();
                    reply.writeNoException();
                    // The boolean goes out as 1 or 0, and Proxy.isConnected treats any nonzero int
                    // as true.
                    if (connected)
                    {
                        reply.writeInt(1);
                        break;
                    }
                    reply.writeInt(0);
                    break;
                }
                case 6:
                {
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IChatService");
                    String result = queryMessage(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                case 7:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IChatService");
                    disconnect();
                    reply.writeNoException();
                    break;
                case 8:
                {
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IChatService");
                    // Order matters: the boolean int comes before the message's presence marker,
                    // mirroring Proxy.resendMessage.
                    boolean flag = data.readInt() != 0;
                    ECMessage msg = null;
                    if (data.readInt() != 0)
                        msg = ECMessage.CREATOR.createFromParcel(data);
                    String result = resendMessage(flag, msg);
                    reply.writeNoException();
                    reply.writeString(result);
                    if (msg != null)
                    {
                        reply.writeInt(1);
                        msg.writeToParcel(reply, 1);
                        break;
                    }
                    reply.writeInt(0);
                    break;
                }
                case 9:
                {
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IChatService");
                    Parameters parameters = null;
                    // Same presence-marker scheme as ECMessage, but the Parameters object is not
                    // written back after configure returns.
                    if (data.readInt() != 0)
                        parameters = Parameters.CREATOR.createFromParcel(data);
                    String result = configure(parameters);
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                case 10:
                {
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IChatService");
                    // The callback arrives as a Binder handle and is turned into a callable
                    // interface, so calls made on it reach the side that registered it.
                    ChatServiceCallback callback = ChatServiceCallback.Stub.asInterface(data.readStrongBinder());
                    registerCallback(callback);
                    reply.writeNoException();
                    break;
                }
                case 11:
                {
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IChatService");
                    // Converted the same way as in case 10 before being handed to
                    // unregisterCallback.
                    ChatServiceCallback callback = ChatServiceCallback.Stub.asInterface(data.readStrongBinder());
                    unregisterCallback(callback);
                    reply.writeNoException();
                    break;
                }
                case 12:
                {
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IChatService");
                    String result = getMessageStatus(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                case 13:
                {
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IChatService");
                    String result = queryGroupInfo(data.readString(),
                            data.readString(),
                            data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                case 14:
                {
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IChatService");
                    // The flag travels as an int; 0 becomes false and any other value becomes
                    // true.
                    String result = fetchMessages(data.readString(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                case 15:
                {
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IChatService");
                    String result = getLoginInfo();
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                case 16:
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IChatService");
                    setChatStatus(data.readInt());
                    reply.writeNoException();
                    break;
                case 17:
                {
                    data.enforceInterface("com.yuntongxun.ecsdk.core.service.IChatService");
                    String result = getServerInfo();
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                // interface descriptor query
                case INTERFACE_TRANSACTION:
                    // Answers which interface this binder implements; no token is read first, so
                    // no enforceInterface call is made.
                    reply.writeString("com.yuntongxun.ecsdk.core.service.IChatService");
                    break;
                default:
                    // Unknown codes go to Binder's base handler, and its return value becomes this
                    // method's result.
                    handled = super.onTransact(code, data, reply, flags);
                    break;
            }
            return handled;
        }

        /**
         * Sending side used when the service is in another process: each method packs its
         * arguments into a Parcel, calls transact with its fixed code and unpacks the reply.
         */
        private static final class Proxy
                implements IChatService
        {
            /**
             * Handle to the remote Stub and the only state the Proxy keeps.
             */
            private IBinder remote;

            Proxy(IBinder paramIBinder)
            {
                this.remote = paramIBinder;
            }

            public final IBinder asBinder()
            {
                return this.remote;
            }

            public final String configure(Parameters paramParameters)
                    throws RemoteException
            {
                // Both parcels come from Android's pool; the finally block returns them even if
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IChatService");
                    // Presence marker: 1 followed by the Parameters contents, or 0 alone for null,
                    // which case 9 checks before reading.
                    if (paramParameters != null)
                    {
                        data.writeInt(1);
                        // Flag 0 because this is an outgoing argument, not a return value.
                        paramParameters.writeToParcel(data, 0);
                    }
                    else
                    {
                        data.writeInt(0);
                    }
                    // Flags 0 make the call synchronous, so this thread waits until the Stub has
                    // written the reply.
                    this.remote.transact(9, data, reply, 0);
                    // Rethrows an exception reported by the Stub side; after writeNoException it
                    // only consumes the marker, so the string is read next.
                    reply.readException();
                    String result = reply.readString();
                    return result;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final void disconnect()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IChatService");
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final String getLoginInfo()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IChatService");
                    // Code 15 must stay paired with case 15 in onTransact; codes do not follow
                    // declaration order.
                    this.remote.transact(15, data, reply, 0);
                    reply.readException();
                    String result = reply.readString();
                    return result;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final String getAccountInfo(String paramString)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IChatService");
                    data.writeString(paramString);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    String result = reply.readString();
                    return result;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final String getServerInfo()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IChatService");
                    this.remote.transact(17, data, reply, 0);
                    reply.readException();
                    String result = reply.readString();
                    return result;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final boolean isConnected()
                    throws RemoteException
            {
                boolean connected = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IChatService");
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    // Reads the 1 or 0 written by case 5; any nonzero value is taken as true.
                    int value = reply.readInt();
                    if (value != 0)
                        connected = true;
                    return connected;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final String queryStatus(String paramString, int paramInt)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IChatService");
                    data.writeString(paramString);
                    data.writeInt(paramInt);
                    // Code 3 pairs with case 3, which reads the string and then the int in this
                    // same order.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    String result = reply.readString();
                    return result;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final String getMessageStatus(String paramString1, String paramString2)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IChatService");
                    data.writeString(paramString1);
                    data.writeString(paramString2);
                    this.remote.transact(12, data, reply, 0);
                    reply.readException();
                    String result = reply.readString();
                    return result;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final String queryGroupInfo(String paramString1, String paramString2, int paramInt)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IChatService");
                    data.writeString(paramString1);
                    data.writeString(paramString2);
                    // The int follows the two strings, matching case 13's read order.
                    data.writeInt(paramInt);
                    this.remote.transact(13, data, reply, 0);
                    reply.readException();
                    String result = reply.readString();
                    return result;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final String fetchMessages(String paramString, boolean paramBoolean)
                    throws RemoteException
            {
                // Starts at 0 and becomes 1 only for true, giving the int that case 14 turns back
                // into a boolean.
                int flag = 0;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IChatService");
                    data.writeString(paramString);
                    if (paramBoolean)
                        flag = 1;
                    data.writeInt(flag);
                    this.remote.transact(14, data, reply, 0);
                    reply.readException();
                    String result = reply.readString();
                    return result;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final String queryMessage(String paramString)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IChatService");
                    data.writeString(paramString);
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                    String result = reply.readString();
                    return result;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final String resendMessage(boolean paramBoolean, ECMessage paramECMessage)
                    throws RemoteException
            {
                // Starts at 1 and drops to 0 for false; it is written before the message marker,
                // as case 8 expects.
                int flag = 1;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IChatService");
                    if (!paramBoolean)
                        flag = 0;
                    data.writeInt(flag);
                    if (paramECMessage != null)
                    {
                        data.writeInt(1);
                        paramECMessage.writeToParcel(data, 0);
                    }
                    else
                    {
                        data.writeInt(0);
                    }
                    this.remote.transact(8, data, reply, 0);
                    reply.readException();
                    String result = reply.readString();
                    // Reads the marker the Stub wrote after the result string; when it is nonzero,
                    // the caller's message object is overwritten in place with the version the
                    // service returned.
                    if (reply.readInt() != 0)
                        paramECMessage.readFromParcel(reply);
                    return result;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final void setChatStatus(int paramInt)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IChatService");
                    data.writeInt(paramInt);
                    this.remote.transact(16, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final void registerCallback(ChatServiceCallback paramChatServiceCallback)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IChatService");
                    // A null callback is sent as a null binder rather than skipped, so case 10's
                    // single readStrongBinder still lines up.
                    IBinder binder = null;
                    if (paramChatServiceCallback != null)
                        binder = paramChatServiceCallback.asBinder();
                    data.writeStrongBinder(binder);
                    this.remote.transact(10, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final String sendMessage(ECMessage paramECMessage)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IChatService");
                    if (paramECMessage != null)
                    {
                        data.writeInt(1);
                        paramECMessage.writeToParcel(data, 0);
                    }
                    else
                    {
                        data.writeInt(0);
                    }
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    String result = reply.readString();
                    // Mirrors case 1: after the result string come a marker and, when it is
                    // nonzero, the message the service wrote back, which refreshes the caller's
                    // object.
                    if ( reply.readInt() != 0)
                        paramECMessage.readFromParcel(reply);
                    return result;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final void uploadFile(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, int paramInt1, int paramInt2)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IChatService");
                    data.writeString(paramString1);
                    data.writeString(paramString2);
                    data.writeString(paramString3);
                    data.writeString(paramString4);
                    data.writeString(paramString5);
                    data.writeString(paramString6);
                    // The two ints follow the six strings, matching the order of reads in case 4.
                    data.writeInt(paramInt1);
                    data.writeInt(paramInt2);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final void unregisterCallback(ChatServiceCallback paramChatServiceCallback)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IChatService");
                    // A null callback is sent as a null binder so that case 11 still reads exactly
                    // one binder.
                    IBinder binder = null;
                    if (paramChatServiceCallback != null)
                        binder = paramChatServiceCallback.asBinder();
                    data.writeStrongBinder(binder);
                    this.remote.transact(11, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
