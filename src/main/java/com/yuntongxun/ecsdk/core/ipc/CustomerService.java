/*
 * Defines a blocking Binder interface between a client and a service process, with string and int
 * calls, an ECMessage that can be sent and updated, and registration of CustomerServiceCallback
 * listeners. The service process extends Stub, whose onTransact reads each request in the order
 * Proxy wrote it, calls the matching method, then writes a no-exception marker followed by any
 * result. Client processes get a Proxy from asInterface. Each Proxy call blocks in transact until
 * that reply arrives, rethrows any recorded exception and then reads the result. Callbacks cross
 * as binders, which the Stub turns back into callback objects with
 * CustomerServiceCallback.Stub.asInterface.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECMessage;

/*
 * Here is the service interface
 */
public interface CustomerService extends IInterface {

	public String fetchSignature(String appid, int custom, int role, String client, String voipid) throws RemoteException;

	/**
	 * The count comes back as a single int that Proxy reads with readInt after readException.
	 */
	public int queryCount(String caller) throws RemoteException;

	public String fetchProfile(String sessionid) throws RemoteException;

	public void cancelTask(String sessionid) throws RemoteException;

	public String getServiceToken() throws RemoteException;

	public String fetchStatus(String sessionid) throws RemoteException;

	/**
	 * Unlike the other calls, msg is both sent and updated: the service writes the message back
	 * into the reply, and Proxy reads it into the same object, so the caller sees changes the
	 * service made.
	 */
	public String sendMessage(ECMessage msg, String type, boolean ts) throws RemoteException;

	public String createSession(String sessionid, String type, int robotid, int maxquene, String voipid) throws RemoteException;

	/**
	 * Arguments are matched by position only: one int followed by six strings, the order both
	 * Proxy and onTransact use, whatever names each side gives them.
	 */
	public String fetchRecordDetail(int ignore, String starttime, String endtime, String record, String maxsize, String page, String summary) throws RemoteException;

	public void registerCallback(CustomerServiceCallback cb) throws RemoteException;

	public void unregisterCallback(CustomerServiceCallback cb) throws RemoteException;

	public static abstract class Stub extends Binder implements CustomerService {

		/**
		 * Token that each Proxy call writes first and each onTransact case checks with
		 * enforceInterface; client and service must carry the same string.
		 */
		private static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.service.ICustomerService";
		
		/**
		 * Eleven codes, FIRST_CALL_TRANSACTION through +10, one per method; Proxy and Stub must
		 * agree on each value because the code alone selects the case in onTransact.
		 */
		static final int TRANSACTION_fetchSignature = IBinder.FIRST_CALL_TRANSACTION;
		
		static final int TRANSACTION_queryCount = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_fetchProfile = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_cancelTask = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_getServiceToken = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_fetchStatus = IBinder.FIRST_CALL_TRANSACTION + 5;
		static final int TRANSACTION_sendMessage = IBinder.FIRST_CALL_TRANSACTION + 6;
		static final int TRANSACTION_createSession = IBinder.FIRST_CALL_TRANSACTION + 7;
		static final int TRANSACTION_fetchRecordDetail = IBinder.FIRST_CALL_TRANSACTION + 8;
		static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 9;
		static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 10;
		
		
		public Stub() {
			// 使用attachInterface函数把Binder与Interface绑定在一起
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder gives null. A same-process binder resolves to the Stub itself, so calls
		 * run directly on the caller's thread without marshalling. A remote binder is wrapped in a
		 * Proxy.
		 */
		public static CustomerService asInterface(IBinder obj) {
			if (obj == null)
				return null;
			
			IInterface localInterface = obj.queryLocalInterface(DESCRIPTOR);
			if (localInterface != null && (localInterface instanceof CustomerService))
				return ((CustomerService) localInterface);
			else 
				return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// Case order doesn't matter, because only the code picks the branch. Every branch
			// except INTERFACE_TRANSACTION writes writeNoException before any result, because
			// Proxy calls readException first and only then reads the result.
			switch (code) {
			case INTERFACE_TRANSACTION:{
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_fetchProfile: {
				
			    data.enforceInterface(DESCRIPTOR);
			    String sessionid = data.readString();
			    String result = fetchProfile(sessionid);
			    // Written only after fetchProfile has returned; if the method throws, the
			    // exception leaves onTransact before anything is written to reply.
			    reply.writeNoException();
			    reply.writeString(result);
			    return true;
			}
			case TRANSACTION_fetchSignature: {
				data.enforceInterface(DESCRIPTOR);
				
				String appid = data.readString();
				int custom = data.readInt();
				int role = data.readInt();
				String discussionid = data.readString();
				String voipid = data.readString();
				// Position decides meaning: the fourth value, named discussionid here, is the one
				// Proxy wrote as client, and the fifth is the one Proxy wrote as discussionid.
				String result = fetchSignature(appid, custom, role, discussionid,voipid);
				reply.writeNoException();
				reply.writeString(result);
				return true;
			}
			case TRANSACTION_queryCount: {
				
			    data.enforceInterface(DESCRIPTOR);
			    String sessionid = data.readString();
			    int result = queryCount(sessionid);
			    reply.writeNoException();
			    reply.writeInt(result);
			    return true;
			}
			case TRANSACTION_cancelTask: {
				
			    data.enforceInterface(DESCRIPTOR);
			    String sessionid = data.readString();
			    cancelTask(sessionid);
			    reply.writeNoException();
			    return true;
			}
			case TRANSACTION_getServiceToken: {
				data.enforceInterface(DESCRIPTOR);
			    // No arguments follow the token, so nothing is read before the call.
			    String result = getServiceToken();
			    reply.writeNoException();
			    reply.writeString(result);
			    return true;
			}
			case TRANSACTION_fetchStatus: {
				
			    data.enforceInterface(DESCRIPTOR);
			    String masteraccount = data.readString();
			    String result = fetchStatus(masteraccount);
			    reply.writeNoException();
			    reply.writeString(result);
			    return true;
			}
			case TRANSACTION_sendMessage: {
				
			    data.enforceInterface(DESCRIPTOR);
			    ECMessage msg = null;
			    // A leading int tells whether a message follows: 0 leaves msg null and no message
			    // bytes are read, while nonzero makes ECMessage.CREATOR read the body that
			    // follows.
			    if(data.readInt() != 0) {
			    	msg = ECMessage.CREATOR.createFromParcel(data);
			    }
			    String sessionid = data.readString();
			    // ts arrives as 1 or 0; any nonzero value counts as true.
			    boolean ts = (data.readInt() != 0);
			    String result = sendMessage(msg,sessionid,ts);
			    reply.writeNoException();
			    reply.writeString(result);
			    // The possibly updated message is written back after the result string, with its
			    // own 1 or 0 flag. PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the
			    // object is a return value. The flag is 1 only when the client sent a message,
			    // since msg is non-null only then.
			    if(msg != null) {
			    	reply.writeInt(1);
			    	msg.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			    }
			    else
			    {
			    	reply.writeInt(0);
			    }
			    return true;
			}
			case TRANSACTION_createSession: {
				
			    data.enforceInterface(DESCRIPTOR);
			    String caller = data.readString();
			    String type = data.readString();
			    int robotid = data.readInt();
			    int maxquene = data.readInt();
			    String voipid = data.readString();
			    String result = createSession(caller,type,robotid,maxquene,voipid);
			    reply.writeNoException();
			    reply.writeString(result);
			    return true;
			}
			case TRANSACTION_fetchRecordDetail: {
				
			    data.enforceInterface(DESCRIPTOR);
			    // Read as an int first, then six strings, matching the write order in
			    // Proxy.fetchRecordDetail.
			    int state = data.readInt();
			    String caller = data.readString();
			    String starttime = data.readString();
			    String endtime = data.readString();
			    String record = data.readString();
			    String page = data.readString();
			    String pagecount = data.readString();
			    String result = fetchRecordDetail(state,caller,starttime,endtime,record,page,pagecount);
			    reply.writeNoException();
			    reply.writeString(result);
			    return true;
			}
			case TRANSACTION_registerCallback: {
				
				data.enforceInterface(DESCRIPTOR);
				// The callback arrives as a raw binder. asInterface wraps it in a Proxy when it
				// comes from another process, and yields null when the client sent none, so
				// registerCallback can receive null.
				CustomerServiceCallback cb = CustomerServiceCallback.Stub.asInterface( data.readStrongBinder());
				registerCallback(cb);
				
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_unregisterCallback: {
				
				data.enforceInterface(DESCRIPTOR);
				// For a remote client, asInterface builds a fresh Proxy here, so the object passed
				// to unregisterCallback is a different object from the one passed earlier to
				// registerCallback, though both wrap a binder read from the client's Parcel.
				CustomerServiceCallback cb = CustomerServiceCallback.Stub.asInterface( data.readStrongBinder());
				unregisterCallback(cb);
				
				reply.writeNoException();
				return true;
			}
			}
			// Unmatched codes fall back to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
		
		/**
		 * Client-side implementation that asInterface returns for binders in other processes; each
		 * method is one blocking two-way transaction.
		 */
		private static final class Proxy implements CustomerService {
			
			/**
			 * 内部采用parcel进行序列化IPC
			 */
			private IBinder mRemote;
			
			Proxy(IBinder remote) {
				this.mRemote = remote;
			}

			@Override
			public final IBinder asBinder() {
				
				return mRemote;
			}

			@Override
			public final String fetchProfile(String sessionid) throws RemoteException {
				Parcel _data = Parcel.obtain();
				// A reply Parcel is needed here, unlike in the callback Proxy, because flags are
				// 0: transact blocks until the service has written the result into it.
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(sessionid);
					mRemote.transact(Stub.TRANSACTION_fetchProfile, _data, _reply, 0);
					// Rethrows any exception the service recorded in the reply; it must come
					// before readString because the exception header is the first thing in the
					// reply.
					_reply.readException();
					_result = _reply.readString();
				} finally {
					// Both Parcels go back to the pool in finally, including when transact throws
					// RemoteException; _result is returned only after a successful read.
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public final String fetchSignature(String appid, int custom, int role, String client, String discussionid) throws RemoteException {
				
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(appid);
					_data.writeInt(custom);
					_data.writeInt(role);
					_data.writeString(client);
					_data.writeString(discussionid);
					mRemote.transact(Stub.TRANSACTION_fetchSignature, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public final int queryCount(String caller) throws RemoteException {
				
			    Parcel _data = Parcel.obtain();
			    Parcel _reply = Parcel.obtain();
			    int _result;
			    try {
			        _data.writeInterfaceToken(DESCRIPTOR);
			        _data.writeString(caller);
			        mRemote.transact(Stub.TRANSACTION_queryCount, _data, _reply, 0);
			        _reply.readException();
			        // The int read here is the value the service wrote with writeInt in the
			        // queryCount case.
			        _result = _reply.readInt();
			    } finally {
			        _reply.recycle();
			        _data.recycle();
			    }
			    return _result;
			}

			@Override
			public final void cancelTask(String sessionid) throws RemoteException {
				
			    Parcel _data = Parcel.obtain();
			    Parcel _reply = Parcel.obtain();
			    try {
			        _data.writeInterfaceToken(DESCRIPTOR);
			        _data.writeString(sessionid);
			        // No result follows, but readException still runs, so a failure reported by
			        // the service for cancelTask reaches this caller.
			        mRemote.transact(Stub.TRANSACTION_cancelTask, _data, _reply, 0);
			        _reply.readException();
			    } finally {
			        _reply.recycle();
			        _data.recycle();
			    }
			}

			@Override
			public final String getServiceToken() throws RemoteException {
				
			    Parcel _data = Parcel.obtain();
			    Parcel _reply = Parcel.obtain();
			    String _result;
			    try {
			        _data.writeInterfaceToken(DESCRIPTOR);
			        // Written without the Stub prefix because Proxy is nested inside Stub; it is
			        // the same constant.
			        mRemote.transact(TRANSACTION_getServiceToken, _data, _reply, 0);
			        _reply.readException();
			        _result = _reply.readString();
			    } finally {
			        _reply.recycle();
			        _data.recycle();
			    }
			    return _result;
			}

			@Override
			public final String fetchStatus(String masteraccount) throws RemoteException {
				
			    Parcel _data = Parcel.obtain();
			    Parcel _reply = Parcel.obtain();
			    String _result;
			    try {
			        _data.writeInterfaceToken(DESCRIPTOR);
			        _data.writeString(masteraccount);
			        mRemote.transact(Stub.TRANSACTION_fetchStatus, _data, _reply, 0);
			        _reply.readException();
			        _result = _reply.readString();
			    } finally {
			        _reply.recycle();
			        _data.recycle();
			    }
			    return _result;
			}

			@Override
			public final String sendMessage(ECMessage msg, String sessionid, boolean ts) throws RemoteException {
				
			    Parcel _data = Parcel.obtain();
			    Parcel _reply = Parcel.obtain();
			    String _result;
			    try {
			        _data.writeInterfaceToken(DESCRIPTOR);
			        // Mirrors the flag read in onTransact: 1 followed by the message body, or just
			        // 0 for a null message.
			        if (msg != null) {
			        	_data.writeInt(1);
			            msg.writeToParcel(_data, 0);
			        } else {
			        	_data.writeInt(0);
			        }
			        _data.writeString(sessionid);
			        _data.writeInt(ts ? 1:0);
			        mRemote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0);
			        _reply.readException();
			        _result = _reply.readString();
			        // A nonzero flag means the service wrote the message back, and readFromParcel
			        // overwrites this msg's fields in place. The Stub side writes 1 only for a
			        // non-null message, which it has only when 1 was sent here, so msg is non-null
			        // on this path.
			        if(_reply.readInt() != 0) {
			        	msg.readFromParcel(_reply);
			        }
			    } finally {
			        _reply.recycle();
			        _data.recycle();
			    }
			    return _result;
			}

			@Override
			public final String createSession(String caller, String type, int robotid, int maxquene, String voipid) throws RemoteException {
				
			    Parcel _data = Parcel.obtain();
			    Parcel _reply = Parcel.obtain();
			    String _result;
			    try {
			        _data.writeInterfaceToken(DESCRIPTOR);
			        _data.writeString(caller);
			        _data.writeString(type);
			        _data.writeInt(robotid);
			        _data.writeInt(maxquene);
			        _data.writeString(voipid);
			        
			        // Blocks until the service has finished createSession and written its reply.
			        mRemote.transact(Stub.TRANSACTION_createSession, _data, _reply, 0);
			        _reply.readException();
			        _result = _reply.readString();
			    } finally {
			        _reply.recycle();
			        _data.recycle();
			    }
			    return _result;
			}

			@Override
			public final String fetchRecordDetail(int state, String caller, String starttime, String endtime, String record, String page, String pagecount) throws RemoteException {
				
			    Parcel _data = Parcel.obtain();
			    Parcel _reply = Parcel.obtain();
			    String _result;
			    try {
			        _data.writeInterfaceToken(DESCRIPTOR);
			        _data.writeInt(state);
			        _data.writeString(caller);
			        _data.writeString(starttime);
			        _data.writeString(endtime);
			        _data.writeString(record);
			        _data.writeString(page);
			        _data.writeString(pagecount);
			        // The int and six strings above are sent in the same order the
			        // fetchRecordDetail case reads them.
			        mRemote.transact(Stub.TRANSACTION_fetchRecordDetail, _data, _reply, 0);
			        _reply.readException();
			        _result = _reply.readString();
			    } finally {
			        _reply.recycle();
			        _data.recycle();
			    }
			    return _result;
			}

			@Override
			public final void registerCallback(CustomerServiceCallback cb) throws RemoteException {
				
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Sends the callback's binder, or null for a null callback; onTransact turns
					// it back into a callback with asInterface.
					_data.writeStrongBinder(cb!=null?cb.asBinder():null);
					mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply,0);
					_reply.readException();					
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public final void unregisterCallback(CustomerServiceCallback cb) throws RemoteException {
				
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder(cb!=null?cb.asBinder():null);
					// Uses the same conversion as registerCallback, so the service receives the
					// binder of the callback being removed.
					mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply,0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
