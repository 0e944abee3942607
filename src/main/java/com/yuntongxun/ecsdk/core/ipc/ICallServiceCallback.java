/*
 * Defines a Binder IPC contract through which one side reports call events (an error code,
 * connected, released) and answers queries (call status, an int lookup from three ints, and a
 * request carrying an int, a long, a string and a list of AndroidVideoCaptureDevice). Stub is the
 * receiving side: a subclass supplies the method bodies, and onTransact unpacks each incoming
 * Parcel by transaction code and calls them. Proxy is the sending side: each method writes the
 * descriptor token and its arguments, makes a blocking transact with a fixed code, then reads any
 * exception and the result. Proxy and onTransact must agree on each method's code and on the exact
 * order and types of every value written and read.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.voip.AndroidVideoCaptureDevice;

import java.util.List;

public interface ICallServiceCallback extends IInterface {
	public abstract boolean onFileTransfer(int param,	long paramLong, String paramString, List<AndroidVideoCaptureDevice> paramList) throws RemoteException;

	public abstract int queryParam(int paramInt1, int paramInt2,	int paramInt3) throws RemoteException;

	public abstract void onCallError(int paramInt) throws RemoteException;

	public abstract void onCallConnected() throws RemoteException;

	public abstract void onCallReleased() throws RemoteException;

	public abstract int getCallStatus() throws RemoteException;

	/**
	 * Abstract so that the receiving side provides the six methods; the Binder base delivers every
	 * incoming transaction to onTransact below.
	 */
	public abstract static class Stub extends Binder implements	ICallServiceCallback {
		private static final class Proxy implements ICallServiceCallback {
			/**
			 * Handle to the remote Stub and the only state a Proxy keeps; every method call goes
			 * out through its transact.
			 */
			private IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			public final IBinder asBinder() {
				return this.remote;
			}

			public final boolean onFileTransfer(int param, long paramLong, String paramString, List<AndroidVideoCaptureDevice> paramList)
					throws RemoteException {
				// Parcels come from Android's pool, and the finally block returns both even when
				// transact or readException throws.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result = false;
				try {
					// The token must equal the descriptor the Stub checks with enforceInterface,
					// or the receiving side throws SecurityException instead of running the
					// method.
					data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.ICallServiceCallback");
					data.writeInt(param);
					data.writeLong(paramLong);
					data.writeString(paramString);
					data.writeTypedList(paramList);
					// Flags 0 make the call synchronous, so this thread blocks until the Stub has
					// filled reply.
					this.remote.transact(1, data, reply, 0);
					reply.readException();
					// Booleans travel as an int: the Stub writes 1 for true and 0 for false, so
					// here 0 gives false and anything else gives true.
					int value = reply.readInt();
					if (value == 0) {
						return result;
					}
					result = true;
					return result;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public final int queryParam(int paramInt1, int paramInt2, int paramInt3) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.ICallServiceCallback");
					data.writeInt(paramInt1);
					data.writeInt(paramInt2);
					data.writeInt(paramInt3);
					this.remote.transact(2, data, reply, 0);
					reply.readException();
					// The first argument is reused to hold the result, so the value returned is
					// the int the Stub wrote, not the one passed in.
					paramInt1 = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}

				return paramInt1;
			}

			public final void onCallError(int paramInt) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.ICallServiceCallback");
					data.writeInt(paramInt);
					this.remote.transact(4, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}

			}

			public final void onCallConnected() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.ICallServiceCallback");
					this.remote.transact(5, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}

			}

			public final void onCallReleased() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.ICallServiceCallback");
					this.remote.transact(6, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}

			}

			public final int getCallStatus() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.ICallServiceCallback");
					// Code 3 is used although getCallStatus is declared last; codes are fixed by
					// the case labels in onTransact, not by declaration order.
					this.remote.transact(3, data, reply, 0);
					reply.readException();
					int status = reply.readInt();
					return status;
				} finally {
					reply.recycle();
					data.recycle();
				}

			}
		}

		public Stub() {
			// Registering under the descriptor lets queryLocalInterface in asInterface hand this
			// object straight back to callers in the same process.
			this.attachInterface(this,"com.yuntongxun.ecsdk.core.service.ICallServiceCallback");
		}

		public static ICallServiceCallback asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface("com.yuntongxun.ecsdk.core.service.ICallServiceCallback");
			// In the same process this yields the Stub itself and calls skip parceling; across
			// processes the lookup gives null and a Proxy wraps the binder.
			return local instanceof ICallServiceCallback ? (ICallServiceCallback) local : new Proxy(binder);
		}

		public IBinder asBinder() {
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			int resultFlag = 0;
			boolean handled = true;
			switch (code) {
				case 1:
					data.enforceInterface("com.yuntongxun.ecsdk.core.service.ICallServiceCallback");
					// Java evaluates arguments left to right, so the values are read in the same
					// int, long, string, list order in which Proxy.onFileTransfer wrote them.
					boolean where = this.onFileTransfer(data.readInt(), data.readLong(), data.readString(), data.createTypedArrayList(AndroidVideoCaptureDevice.CREATOR));
					// Written before the result because Proxy calls readException first and only
					// then reads the int.
					reply.writeNoException();
					if (where) {
						resultFlag = 1;
					}

					reply.writeInt(resultFlag);
					return handled;
				case 2:
					data.enforceInterface("com.yuntongxun.ecsdk.core.service.ICallServiceCallback");
					int value = this.queryParam(data.readInt(), data.readInt(), data.readInt());
					reply.writeNoException();
					reply.writeInt(value);
					return handled;
				case 3:
					data.enforceInterface("com.yuntongxun.ecsdk.core.service.ICallServiceCallback");
					int status = this.getCallStatus();
					reply.writeNoException();
					reply.writeInt(status);
					return handled;
				case 4:
					data.enforceInterface("com.yuntongxun.ecsdk.core.service.ICallServiceCallback");
					this.onCallError(data.readInt());
					reply.writeNoException();
					return handled;
				case 5:
					data.enforceInterface("com.yuntongxun.ecsdk.core.service.ICallServiceCallback");
					this.onCallConnected();
					reply.writeNoException();
					return handled;
				case 6:
					data.enforceInterface("com.yuntongxun.ecsdk.core.service.ICallServiceCallback");
					this.onCallReleased();
					reply.writeNoException();
					return handled;
				// interface descriptor query
				case INTERFACE_TRANSACTION:
					reply.writeString("com.yuntongxun.ecsdk.core.service.ICallServiceCallback");
					return handled;
				default:
					// Codes other than 1 to 6 and the descriptor query go to Binder's own
					// handling, whose answer is returned.
					return super.onTransact(code, data, reply, flags);
			}
		}
	}
}
