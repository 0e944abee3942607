/*
 * Chat events are delivered through this Binder callback channel to a listener in another process:
 * text, session, peer, group and record statuses, delivery counts, timestamps, progress and string
 * updates. The receiving side extends the nested Stub, whose onTransact unpacks each incoming
 * Parcel and calls the matching interface method. The sending side holds the private Proxy, which
 * packs arguments into a Parcel in a fixed order and sends them under a transaction code. Both
 * sides share DESCRIPTOR and the TRANSACTION_ constants, so the write order in each Proxy method
 * must mirror the read order in the matching onTransact case. Every Proxy call is one-way, so
 * senders neither wait for the listener nor get a result back.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 聊天服务回调
 *
 */
public interface ChatServiceCallback extends IInterface {
	
	/**
	 * The first int is named action here but id in Stub and Proxy; values travel by position, so
	 * only the order int, int, String matters.
	 */
	void onTextMessageReceived(int action, int status, String message) throws RemoteException;
	
	void onSessionStatus(int sessionId, int status) throws RemoteException;
	void onPeerStatus(int id, int peerStatus) throws RemoteException;
	void onResultCodes(int id, int status, int reason) throws RemoteException;
	/**
	 * read crosses the process boundary as an int, 1 for true and 0 for false, and any nonzero int
	 * read back becomes true.
	 */
	void onMessageDelivered(int id, boolean read, int count, int unread, String voicePromptPeer) throws RemoteException;
	void onTimestampUpdated(int id, long syncTime) throws RemoteException;
	void onProgressUpdated(int id, double progress) throws RemoteException;
	void onStateChanged(int sessionId) throws RemoteException;
	
	void onGroupStatus(int id, int groupStatus) throws RemoteException;
	void onRecordStatus(int id, int recordStatus) throws RemoteException;
	
	
	void onPeerMessage(int id, int status, String message) throws RemoteException;
	void onGroupMessage(int id, int status, String message) throws RemoteException;
	void onStringValueUpdated(int id, String newName) throws RemoteException ;
	
	/**
	 * Base class for the receiving side: a subclass implements the callback methods, and its
	 * instance is handed out as an IBinder that other processes wrap with asInterface.
	 */
	abstract class Stub extends Binder implements ChatServiceCallback {

		/**
		 * Interface token written first into every Proxy Parcel and checked by enforceInterface in
		 * onTransact; both processes must carry the identical string or each call is rejected.
		 */
		private static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.service.IChatServiceCallback";
		
		/**
		 * Codes run from FIRST_CALL_TRANSACTION to FIRST_CALL_TRANSACTION+12, one per method;
		 * sender and receiver must agree on every value, and no two may be equal or onTransact
		 * would route one method's data into another.
		 */
		static final int TRANSACTION_onTextMessageReceived = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_onSessionStatus = IBinder.FIRST_CALL_TRANSACTION+1;
		static final int TRANSACTION_onResultCodes = IBinder.FIRST_CALL_TRANSACTION+3;
		static final int TRANSACTION_onMessageDelivered = IBinder.FIRST_CALL_TRANSACTION+4;
		static final int TRANSACTION_onTimestampUpdated = IBinder.FIRST_CALL_TRANSACTION+5;
		static final int TRANSACTION_onProgressUpdated = IBinder.FIRST_CALL_TRANSACTION+6;
		static final int TRANSACTION_onStateChanged = IBinder.FIRST_CALL_TRANSACTION+7;
		/**
		 * Declared out of sequence but holds offset 2, between onSessionStatus (+1) and
		 * onResultCodes (+3).
		 */
		static final int TRANSACTION_onPeerStatus = IBinder.FIRST_CALL_TRANSACTION+2;
		static final int TRANSACTION_onGroupStatus = IBinder.FIRST_CALL_TRANSACTION+8;
		static final int TRANSACTION_onRecordStatus = IBinder.FIRST_CALL_TRANSACTION+9;
		static final int TRANSACTION_onPeerMessage = IBinder.FIRST_CALL_TRANSACTION+10;
		static final int TRANSACTION_onGroupMessage = IBinder.FIRST_CALL_TRANSACTION+11;
		static final int TRANSACTION_onStringValueUpdated = IBinder.FIRST_CALL_TRANSACTION+12;
		
		/**
		 * 标准的内建函数 用于构造Binder对象
		 */
		public Stub() {
			// 使用attachInterface函数把binder与interface绑定在一起
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * 用于将Binder类型对象转化为远程调用Proxy对象的标准转换函数
		 */
		public static ChatServiceCallback asInterface(IBinder obj) {
			// A null binder, such as one read from a Parcel that carried no callback, yields a
			// null callback rather than a Proxy.
			if (obj == null)
				return null;
			
			// When the binder lives in this process, queryLocalInterface returns the Stub itself,
			// so calls reach the object directly without any Parcel work; otherwise a Proxy
			// marshals each call.
			IInterface localInterface = obj.queryLocalInterface(DESCRIPTOR);
			if (localInterface != null && (localInterface instanceof ChatServiceCallback))
				return ((ChatServiceCallback) localInterface);
			else 
				return new Proxy(obj);
		}

		/**
		 * 作为服务端返回接口实现类的Binder对象
		 */
		@Override
		public IBinder asBinder() {
			// The Stub is itself the Binder, so it returns itself; Proxy instead returns the
			// remote binder it wraps.
			return this;
		}

		/**
		 * 本地执行Service端异步调用 完成用户与远程服务之间的通信
		 */
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// Each case must read fields in exactly the order the Proxy wrote them; for example
			// onMessageDelivered expects int, int flag, int, int, String, and skipping one int
			// would shift every later field.
			switch (code) {
			// Framework query for the interface name, answered by writing DESCRIPTOR into the
			// reply.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_onTextMessageReceived:{
				// enforceInterface throws a SecurityException when the leading token isn't
				// DESCRIPTOR, so a call with a mismatched token never reaches the callback.
				data.enforceInterface(DESCRIPTOR);
				int id = data.readInt();
				int status = data.readInt();
				String message = data.readString();
				onTextMessageReceived(id, status, message);
				// Nothing is written to reply: Proxy sends these as one-way calls with no reply
				// Parcel, so returning true only marks the code as handled.
				return true;
			}
			case TRANSACTION_onSessionStatus:{
				data.enforceInterface(DESCRIPTOR);
				int id = data.readInt();
				int status = data.readInt();
				onSessionStatus(id, status);
				return true;
			}
			case TRANSACTION_onPeerStatus:{
				data.enforceInterface(DESCRIPTOR);
				int id = data.readInt();
				int peerStatus = data.readInt();
				onPeerStatus(id, peerStatus);
				return true;
			}
			case TRANSACTION_onResultCodes:{
				data.enforceInterface(DESCRIPTOR);
				int id = data.readInt();
				int status = data.readInt();
				int reason = data.readInt();
				onResultCodes(id, status, reason);
				return true;
			}
			case TRANSACTION_onMessageDelivered:{
				data.enforceInterface(DESCRIPTOR);
				int id = data.readInt();
				// Decodes the boolean that Proxy wrote as 1 or 0.
				boolean read = (data.readInt() != 0);
				int count = data.readInt();
				int unread = data.readInt();
				String voicePromptPeer = data.readString();
				onMessageDelivered(id, read, count, unread, voicePromptPeer);
				return true;
			}
			case TRANSACTION_onTimestampUpdated:{
				data.enforceInterface(DESCRIPTOR);
				int id = data.readInt();
				// Read as a long to match writeLong in Proxy; reading an int would consume only
				// half of its eight bytes.
				long syncTime = data.readLong();
				onTimestampUpdated(id, syncTime);
				return true;
			}
			case TRANSACTION_onProgressUpdated:{
				data.enforceInterface(DESCRIPTOR);
				int id = data.readInt();
				double progress = data.readDouble();
				onProgressUpdated(id, progress);
				return true;
			}
			case TRANSACTION_onStateChanged:{
				data.enforceInterface(DESCRIPTOR);
				int sessionId = data.readInt();
				onStateChanged(sessionId);
				return true;
			}
			case TRANSACTION_onGroupStatus:{
				data.enforceInterface(DESCRIPTOR);
				int id = data.readInt();
				int groupStatus = data.readInt();
				onGroupStatus(id, groupStatus);
				return true;
			}
			case TRANSACTION_onRecordStatus:{
				data.enforceInterface(DESCRIPTOR);
				int id = data.readInt();
				int recordStatus = data.readInt();
				onRecordStatus(id, recordStatus);
				return true;
			}
			case TRANSACTION_onPeerMessage:{
				data.enforceInterface(DESCRIPTOR);
				int id = data.readInt();
				int status = data.readInt();
				String message = data.readString();
				onPeerMessage(id, status, message);
				return true;
			}
			case TRANSACTION_onGroupMessage:{
				data.enforceInterface(DESCRIPTOR);
				int id = data.readInt();
				int status = data.readInt();
				String message = data.readString();
				onGroupMessage(id, status, message);
				return true;
			}
			case TRANSACTION_onStringValueUpdated:{
				data.enforceInterface(DESCRIPTOR);
				int id = data.readInt();
				String newName = data.readString();
				onStringValueUpdated(id, newName);
				return true;
			}
			}
			// Codes not handled above fall through to Binder's default handling, which returns
			// false for codes it doesn't recognise.
			return super.onTransact(code, data, reply, flags);
		}
		
		/**
		 * Sending-side wrapper that asInterface creates when the binder is in another process;
		 * each method turns one callback into one Binder transaction.
		 */
		private static final class Proxy implements ChatServiceCallback {
			
			/**
			 * 内部 利用Parcel序列化底层IPC
			 */
			private IBinder mRemote;
			
			Proxy(IBinder remote) {
				
				// Kept as given; asInterface never passes null here because it returns early on a
				// null binder.
				this.mRemote = remote;
			}

			@Override
			public final IBinder asBinder() {
				
				return mRemote;
			}

			@Override
			public final void onTextMessageReceived(int id, int status, String message) throws RemoteException {
				// Parcels come from a shared pool, so the finally block recycles this one even
				// when transact throws, for example a DeadObjectException after the listener's
				// process has died.
				Parcel _data = Parcel.obtain();
				try{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(id);
					_data.writeInt(status);
					_data.writeString(message);
					// FLAG_ONEWAY makes transact return without waiting for the listener to run;
					// hence the reply Parcel is null, and exceptions thrown inside the listener
					// never come back to this caller.
					mRemote.transact(ChatServiceCallback.Stub.TRANSACTION_onTextMessageReceived, _data, null,
							IBinder.FLAG_ONEWAY);
				}finally{
					_data.recycle();
				}
			}

			@Override
			public final void onSessionStatus(int sessionId, int status) throws RemoteException {
				Parcel _data = Parcel.obtain();
				// Stays null because one-way calls produce no reply; it is only passed through to
				// transact.
				Parcel _reply = null;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(sessionId);
					_data.writeInt(status);
					mRemote.transact(ChatServiceCallback.Stub.TRANSACTION_onSessionStatus, _data, _reply,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public final void onPeerStatus(int id, int peerStatus) throws RemoteException {
				
				Parcel _data = Parcel.obtain();
				Parcel _reply = null;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(id);
					_data.writeInt(peerStatus);
					mRemote.transact(ChatServiceCallback.Stub.TRANSACTION_onPeerStatus, _data, _reply,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public final void onResultCodes(int id, int status, int reason) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = null;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(id);
					_data.writeInt(status);
					_data.writeInt(reason);
					mRemote.transact(ChatServiceCallback.Stub.TRANSACTION_onResultCodes, _data, _reply, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public final void onMessageDelivered(int id, boolean read, int count, int unread, String voicePromptPeer)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = null;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(id);
					// Written as 1 or 0 and decoded by the != 0 test in the onMessageDelivered
					// case of onTransact.
					_data.writeInt((read ? 1 : 0));
					_data.writeInt(count);
					_data.writeInt(unread);
					_data.writeString(voicePromptPeer);
					mRemote.transact(ChatServiceCallback.Stub.TRANSACTION_onMessageDelivered, _data, _reply,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public final void onTimestampUpdated(int id, long syncTime) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = null;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(id);
					// Must stay writeLong to match the readLong in onTransact; each field's width
					// has to agree on both sides.
					_data.writeLong(syncTime);
					mRemote.transact(ChatServiceCallback.Stub.TRANSACTION_onTimestampUpdated, _data, _reply,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public final void onProgressUpdated(int id, double progress) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = null;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(id);
					// Written as a double, so the receiving readDouble gets back the exact value.
					_data.writeDouble(progress);
					mRemote.transact(ChatServiceCallback.Stub.TRANSACTION_onProgressUpdated, _data, _reply,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public final void onStateChanged(int sessionId) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = null;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(sessionId);
					mRemote.transact(ChatServiceCallback.Stub.TRANSACTION_onStateChanged, _data, _reply,
							IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public final void onGroupStatus(int id, int groupStatus) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = null;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(id);
					_data.writeInt(groupStatus);
					mRemote.transact(ChatServiceCallback.Stub.TRANSACTION_onGroupStatus, _data, _reply, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public final void onRecordStatus(int id, int recordStatus) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = null;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(id);
					_data.writeInt(recordStatus);
					mRemote.transact(ChatServiceCallback.Stub.TRANSACTION_onRecordStatus, _data, _reply, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public final void onPeerMessage(int id, int status, String message) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = null;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(id);
					_data.writeInt(status);
					_data.writeString(message);
					mRemote.transact(ChatServiceCallback.Stub.TRANSACTION_onPeerMessage, _data, _reply, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();

				}
			}

			@Override
			public final void onGroupMessage(int id, int status, String message) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = null;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(id);
					_data.writeInt(status);
					_data.writeString(message);
					mRemote.transact(ChatServiceCallback.Stub.TRANSACTION_onGroupMessage, _data, _reply, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();

				}
			}

			@Override
			public final void onStringValueUpdated(int requestId, String newName) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = null;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(requestId);
					_data.writeString(newName);
					// Order int then String, as the onStringValueUpdated case reads them.
					mRemote.transact(ChatServiceCallback.Stub.TRANSACTION_onStringValueUpdated, _data, _reply, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();

				}
			}
			
			
		}
	}	
}
