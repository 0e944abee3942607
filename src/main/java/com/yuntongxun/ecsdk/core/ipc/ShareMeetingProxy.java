/*
 * Carries a set of meeting-sharing calls across an Android Binder connection, where each call is
 * one synchronous transaction identified by a number from 1 to 37. The client side, Proxy, writes
 * an interface token and the arguments into a Parcel and transacts with the remote binder. It then
 * rethrows any exception reported in the reply and reads the single result. The service side,
 * Stub, receives the same parcel in onTransact, checks the token, reads the arguments back in
 * identical order, calls the abstract method a service subclass supplies, and writes a
 * no-exception header followed by the result. asInterface chooses between an object registered
 * locally under the descriptor and a new Proxy. The descriptor string, the code of each call and
 * the order and types of its fields form the contract, so any change must be made on both sides at
 * once.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each of the 37 methods corresponds to one transaction code used by both Stub and Proxy, and
 * every one declares RemoteException because a call made through Proxy can fail when the far
 * process dies or the transaction fails.
 */
public abstract interface ShareMeetingProxy
  extends IInterface
{
  /**
   * Sent as transaction 1 with the callback's binder in the parcel, so the service gets a
   * reference it can call back through; no result comes back.
   */
  public abstract void registerCallback(ShareMeetingCallback callback)
    throws RemoteException;
  
  /**
   * Transaction 2; the callback travels as its binder exactly as for registerCallback, and nothing
   * is returned.
   */
  public abstract void unregisterCallback(ShareMeetingCallback callback)
    throws RemoteException;
  
  /**
   * Transaction 8, whose request holds nothing but the interface token.
   */
  public abstract String getSessionId()
    throws RemoteException;
  
  /**
   * Transaction 3; the long is written with writeLong, so the service must read it with readLong
   * to get the full 64-bit value.
   */
  public abstract void setShareTimeout(String str, long value)
    throws RemoteException;
  
  /**
   * Transaction 9; the boolean has no field of its own on the wire and is sent as an int, 1 for
   * true and 0 for false.
   */
  public abstract String getShareEnabledState(String str, boolean flag)
    throws RemoteException;
  
  public abstract String getRoomToken(String str)
    throws RemoteException;
  
  public abstract String getShareLink(String str1, String str2, String str3, String str4)
    throws RemoteException;
  
  public abstract String getShareSummary(String str1, String str2, int num1, int num2, int num3)
    throws RemoteException;
  
  public abstract String getShareHistory(String str1, String str2, int num, String str3)
    throws RemoteException;
  
  public abstract String getShareName(String str)
    throws RemoteException;
  
  public abstract String getShareProfile(String str1, String str2, String str3, int num)
    throws RemoteException;
  
  public abstract int countShareRecords(String str1, String str2, int num1, int num2, int num3)
    throws RemoteException;
  
  public abstract String getShareError(String str)
    throws RemoteException;
  
  public abstract int countShareFiles(String str1, String str2, int num)
    throws RemoteException;
  
  public abstract int countShareItems(String str1, String str2, int num, String str3)
    throws RemoteException;
  
  public abstract String getShareStatus(String str1, String str2, int num1, int num2)
    throws RemoteException;
  
  /**
   * Transaction 6, with 21 arguments written strictly in declaration order: four strings, three
   * ints, a string, two ints, three strings, six ints, a string and a final int.
   */
  public abstract String submitShareMeeting(String str1, String str2, String str3, String str4, int num1, int num2, int num3, String str5, int num4, int num5, String str6, String str7, String str8, int num6, int num7, int num8, int num9, int num10, int num11, String str9, int num12)
    throws RemoteException;
  
  public abstract String getShareDetail(String str1, String str2, int num1, int num2, int num3, int num4, String str3)
    throws RemoteException;
  
  public abstract String getShareState(String str1, String str2, int num)
    throws RemoteException;
  
  /**
   * Transaction 4, also 21 arguments with the same nine strings and twelve ints as
   * submitShareMeeting but in another order: three strings, three ints, a string, two ints, three
   * strings, six ints, a string, an int and a closing string, so the two layouts must not be
   * confused.
   */
  public abstract String submitShareInfo(String str1, String str2, String str3, int num1, int num2, int num3, String str4, int num4, int num5, String str5, String str6, String str7, int num6, int num7, int num8, int num9, int num10, int num11, String str8, int num12, String str9)
    throws RemoteException;
  
  /**
   * Transaction 12: four strings followed by three alternating int and string pairs.
   */
  public abstract String registerShareMeeting(String str1, String str2, String str3, String str4, int num1, String str5, int num2, String str6, int num3, String str7)
    throws RemoteException;
  
  public abstract String getShareSession(String str1, String str2, int num)
    throws RemoteException;
  
  public abstract String getMeetingUrl(String str1, int num1, int num2, String str2)
    throws RemoteException;
  
  public abstract String getShareCode(String str)
    throws RemoteException;
  
  public abstract String getParticipants(String str1, String str2)
    throws RemoteException;
  
  public abstract String getShareTicket(String str1, String str2, String str3, int num, String str4)
    throws RemoteException;
  
  public abstract int countShareErrors(String str1, String str2, int num)
    throws RemoteException;
  
  public abstract String getShareRoute(String str1, String str2, int num)
    throws RemoteException;
  
  public abstract String getShareOwner(String str1, String str2, String str3)
    throws RemoteException;
  
  public abstract String getShareAccount(String str1, String str2, String str3)
    throws RemoteException;
  
  public abstract String getShareExtra(String str)
    throws RemoteException;
  
  public abstract int countShareUsers(String str1, String str2, int num1, int num2, int num3)
    throws RemoteException;
  
  public abstract String getShareLevel(String str1, String str2, String str3, int num)
    throws RemoteException;
  
  public abstract String getShareDevice(String str1, String str2)
    throws RemoteException;
  
  /**
   * Transaction 10: three strings, five ints and a closing string.
   */
  public abstract String getShareConfig(String str1, String str2, String str3, int num1, int num2, int num3, int num4, int num5, String str4)
    throws RemoteException;
  
  public abstract String getShareRoom(String str1, String str2)
    throws RemoteException;
  
  public abstract String getShareMode(String str)
    throws RemoteException;
  
  /**
   * Service-side base class: a service subclass implements the 37 methods, and this class turns
   * each incoming transaction into a call on them without holding any fields of its own.
   */
  public abstract class Stub
    extends Binder
    implements ShareMeetingProxy
  {
    /**
     * Converts a binder obtained from elsewhere into this interface without making any call on it.
     */
    public static ShareMeetingProxy asInterface(IBinder binder)
    {
      // A null binder yields null, so callers must check the result before use.
      if (binder == null) {
        return null;
      }
      // queryLocalInterface returns whatever IInterface was attached to this binder under the same
      // descriptor; for a binder from another process there is none and null comes back.
      IInterface localInterface = binder.queryLocalInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
      // The instanceof test keeps an object attached under this descriptor but of another type
      // from being cast, which would throw ClassCastException; such an object falls through to a
      // Proxy instead.
      if ((localInterface != null) && ((localInterface instanceof ShareMeetingProxy))) {
        return (ShareMeetingProxy)localInterface;
      }
      // A fresh Proxy is made on each call, so two calls with one binder give two wrappers that
      // share the same remote binder.
      return new Proxy(binder);
    }
    
    /**
     * Runs once per incoming transaction, with data holding the caller's token and arguments and
     * reply filled for the caller; returning true tells Binder the code was handled. Each case
     * must read fields in exactly the order the matching Proxy method wrote them, since Parcel
     * fields carry no names.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Holds the result of whichever String-returning case runs; int results instead reuse the
      // code parameter.
      String str;
      switch (code)
      {
      // Codes outside 1 to 37, other than INTERFACE_TRANSACTION, go to Binder's own handling,
      // which deals with system codes and reports unknown ones as not handled.
      default: 
        return super.onTransact(code, data, reply, flags);
      // interface transaction: reply with the descriptor
      case INTERFACE_TRANSACTION: 
        // No token is checked here because the caller is asking for the descriptor rather than
        // presenting it.
        reply.writeString("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        return true;
      // Once the switch has picked the case, code is free to reuse, so it carries the int result;
      // a result of 4, for example, is written as the int 4 and read back by the readInt in Proxy.
      case 37: 
        // enforceInterface reads the token the proxy wrote first and throws SecurityException when
        // it differs from this descriptor, before any argument is read.
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        // Java evaluates arguments left to right, so the reads take string, string, int in the
        // same order countShareErrors in Proxy wrote them.
        code = countShareErrors(data.readString(), data.readString(), data.readInt());
        // The no-exception header must come before the result because the proxy calls
        // readException before reading any value.
        reply.writeNoException();
        reply.writeInt(code);
        return true;
      case 36: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        code = countShareItems(data.readString(), data.readString(), data.readInt(), data.readString());
        reply.writeNoException();
        reply.writeInt(code);
        return true;
      // Transaction 35 reads two strings and three ints, the same shape countShareUsers uses under
      // code 33; only the code tells the two apart.
      case 35: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        code = countShareRecords(data.readString(), data.readString(), data.readInt(), data.readInt(), data.readInt());
        reply.writeNoException();
        reply.writeInt(code);
        return true;
      case 34: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        code = countShareFiles(data.readString(), data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeInt(code);
        return true;
      case 33: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        code = countShareUsers(data.readString(), data.readString(), data.readInt(), data.readInt(), data.readInt());
        reply.writeNoException();
        reply.writeInt(code);
        return true;
      case 32: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        // From here on the cases return strings, so str carries the result instead of code.
        str = getShareRoute(data.readString(), data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 31: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getShareProfile(data.readString(), data.readString(), data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 30: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getShareLevel(data.readString(), data.readString(), data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 29: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        // Codes 23 to 27 and 29 all use this one-string layout, so only the code chooses which
        // method runs.
        str = getShareExtra(data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 28: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getShareAccount(data.readString(), data.readString(), data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 27: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getShareError(data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 26: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getShareMode(data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 25: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getShareCode(data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 24: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getShareName(data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 23: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getRoomToken(data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 22: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        // Codes 21, 22, 32, 34 and 37 share the string, string, int layout, so a request sent with
        // the wrong code still parses and runs another method.
        str = getShareSession(data.readString(), data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 21: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getShareState(data.readString(), data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 20: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getShareStatus(data.readString(), data.readString(), data.readInt(), data.readInt());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 19: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getShareSummary(data.readString(), data.readString(), data.readInt(), data.readInt(), data.readInt());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 18: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getShareOwner(data.readString(), data.readString(), data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 17: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getShareLink(data.readString(), data.readString(), data.readString(), data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 16: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getMeetingUrl(data.readString(), data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 15: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getShareHistory(data.readString(), data.readString(), data.readInt(), data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 14: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getShareTicket(data.readString(), data.readString(), data.readString(), data.readInt(), data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 13: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getShareDevice(data.readString(), data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 12: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        // Reads four strings, then an int and a string three times, in the exact order
        // registerShareMeeting in Proxy writes them.
        str = registerShareMeeting(data.readString(), data.readString(), data.readString(), data.readString(), data.readInt(), data.readString(), data.readInt(), data.readString(), data.readInt(), data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 11: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getShareDetail(data.readString(), data.readString(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 10: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getShareConfig(data.readString(), data.readString(), data.readString(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 9: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        // The int sent for the boolean becomes true for any nonzero value; Proxy sends 1 for true
        // and 0 for false, so 1 gives true and 0 gives false.
        str = getShareEnabledState(data.readString(), data.readInt() != 0);
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 8: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        // Nothing follows the token, yet enforceInterface still runs so a caller presenting
        // another descriptor is rejected.
        str = getSessionId();
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 7: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getShareRoom(data.readString(), data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 6: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        // The 21 reads run left to right and must match submitShareMeeting field for field;
        // inserting or moving one read would hand every later argument the wrong bytes.
        str = submitShareMeeting(data.readString(), data.readString(), data.readString(), data.readString(), data.readInt(), data.readInt(), data.readInt(), data.readString(), data.readInt(), data.readInt(), data.readString(), data.readString(), data.readString(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readString(), data.readInt());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 5: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        str = getParticipants(data.readString(), data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 4: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        // The same rule holds for submitShareInfo, whose layout begins with three strings instead
        // of four.
        str = submitShareInfo(data.readString(), data.readString(), data.readString(), data.readInt(), data.readInt(), data.readInt(), data.readString(), data.readInt(), data.readInt(), data.readString(), data.readString(), data.readString(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readString(), data.readInt(), data.readString());
        reply.writeNoException();
        reply.writeString(str);
        return true;
      case 3: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        // readLong takes the full 64-bit value the proxy wrote with writeLong.
        setShareTimeout(data.readString(), data.readLong());
        // Void calls write only the header, and Proxy reads nothing after readException.
        reply.writeNoException();
        return true;
      case 2: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        // readStrongBinder returns the callback's binder and ShareMeetingCallback.Stub.asInterface
        // wraps it as a callback object; a null written by the proxy arrives as a null binder.
        unregisterCallback(ShareMeetingCallback.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 1: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
        // Registration uses the same binder-to-callback conversion as code 2, applied to the
        // binder that registerCallback in Proxy wrote.
        registerCallback(ShareMeetingCallback.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      }
    }
    
    /**
     * Client-side implementation: every method is one synchronous round trip over remote,
     * marshalling arguments in the order Stub.onTransact reads them and returning the value it
     * writes back. It keeps only the binder as state, and each call obtains its own pair of
     * parcels.
     */
    private static final class Proxy
      implements ShareMeetingProxy
    {
      /**
       * The binder every transaction goes to; set once by the constructor and returned by
       * asBinder.
       */
      private IBinder remote;
      
      /**
       * Only asInterface constructs this, after finding no suitable local object, and a null
       * binder never reaches here because asInterface returns null first.
       */
      Proxy(IBinder binder)
      {
        this.remote = binder;
      }
      
      @Override
      public final IBinder asBinder()
      {
        return this.remote;
      }
      
      /**
       * Transaction 37: the token, two strings and an int go out, and one int comes back.
       */
      @Override
      public final int countShareErrors(String str1, String str2, int num)
        throws RemoteException
      {
        // Both parcels come from the Parcel pool and are returned in the finally block, on success
        // or on any exception.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          // The token goes first because the service's enforceInterface reads it before any
          // argument.
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeInt(num);
          // Flag 0 makes this a two-way call, so transact blocks until the service has written its
          // reply; code 37 selects the matching case in onTransact.
          this.remote.transact(37, data, reply, 0);
          // readException must run before readInt: it consumes the header and rethrows an
          // exception the service reported, which would otherwise be misread as the result.
          reply.readException();
          // Reusing the parameter is harmless because its value was already written into data.
          num = reply.readInt();
          return num;
        }
        finally
        {
          // Recycling in finally keeps a failed transact from leaking the pooled parcels, and
          // neither parcel is touched after this.
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 36: two strings, an int and a string go out, and the int result comes back the
       * same way as for countShareErrors.
       */
      @Override
      public final int countShareItems(String str1, String str2, int num, String str3)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeInt(num);
          data.writeString(str3);
          this.remote.transact(36, data, reply, 0);
          reply.readException();
          num = reply.readInt();
          return num;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 34, with the same two-strings-and-int layout as code 37; only the code
       * differs.
       */
      @Override
      public final int countShareFiles(String str1, String str2, int num)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeInt(num);
          this.remote.transact(34, data, reply, 0);
          reply.readException();
          num = reply.readInt();
          return num;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 35: two strings and three ints, read back by the service in that order.
       */
      @Override
      public final int countShareRecords(String str1, String str2, int num1, int num2, int num3)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeInt(num1);
          data.writeInt(num2);
          data.writeInt(num3);
          this.remote.transact(35, data, reply, 0);
          reply.readException();
          num1 = reply.readInt();
          return num1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 33, laid out exactly like countShareRecords, so the service distinguishes them
       * only by code.
       */
      @Override
      public final int countShareUsers(String str1, String str2, int num1, int num2, int num3)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeInt(num1);
          data.writeInt(num2);
          data.writeInt(num3);
          this.remote.transact(33, data, reply, 0);
          reply.readException();
          num1 = reply.readInt();
          return num1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 28: three strings out and one string back, which is null if the service
       * returned null.
       */
      @Override
      public final String getShareAccount(String str1, String str2, String str3)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeString(str3);
          this.remote.transact(28, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 25, one of six calls that send a single string and get a string back.
       */
      @Override
      public final String getShareCode(String str)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str);
          this.remote.transact(25, data, reply, 0);
          reply.readException();
          str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 10: three strings, five ints, then a string.
       */
      @Override
      public final String getShareConfig(String str1, String str2, String str3, int num1, int num2, int num3, int num4, int num5, String str4)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeString(str3);
          data.writeInt(num1);
          data.writeInt(num2);
          data.writeInt(num3);
          data.writeInt(num4);
          data.writeInt(num5);
          data.writeString(str4);
          this.remote.transact(10, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 11: two strings, four ints, then a string.
       */
      @Override
      public final String getShareDetail(String str1, String str2, int num1, int num2, int num3, int num4, String str3)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeInt(num1);
          data.writeInt(num2);
          data.writeInt(num3);
          data.writeInt(num4);
          data.writeString(str3);
          this.remote.transact(11, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 13: two strings out, one string back.
       */
      @Override
      public final String getShareDevice(String str1, String str2)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          this.remote.transact(13, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 9; the boolean is turned into an int before writing.
       */
      @Override
      public final String getShareEnabledState(String str, boolean flag)
        throws RemoteException
      {
        // i starts at 0, so a false flag sends 0 without entering the branch.
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str);
          // For a true flag, i becomes 1, which the service reads as nonzero and passes on as
          // true.
          if (flag) {
            i = 1;
          }
          data.writeInt(i);
          this.remote.transact(9, data, reply, 0);
          reply.readException();
          str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 27, single-string layout.
       */
      @Override
      public final String getShareError(String str)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str);
          this.remote.transact(27, data, reply, 0);
          reply.readException();
          str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 29, single-string layout.
       */
      @Override
      public final String getShareExtra(String str)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str);
          this.remote.transact(29, data, reply, 0);
          reply.readException();
          str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 15: two strings, an int and a string, the same shape as countShareItems under
       * code 36 but returning a string.
       */
      @Override
      public final String getShareHistory(String str1, String str2, int num, String str3)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeInt(num);
          data.writeString(str3);
          this.remote.transact(15, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 30: three strings and an int, the same layout getShareProfile sends under code
       * 31.
       */
      @Override
      public final String getShareLevel(String str1, String str2, String str3, int num)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeString(str3);
          data.writeInt(num);
          this.remote.transact(30, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 17: four strings and nothing else.
       */
      @Override
      public final String getShareLink(String str1, String str2, String str3, String str4)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeString(str3);
          data.writeString(str4);
          this.remote.transact(17, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 16: a string, two ints and a string.
       */
      @Override
      public final String getMeetingUrl(String str1, int num1, int num2, String str2)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeInt(num1);
          data.writeInt(num2);
          data.writeString(str2);
          this.remote.transact(16, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 26, single-string layout.
       */
      @Override
      public final String getShareMode(String str)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str);
          this.remote.transact(26, data, reply, 0);
          reply.readException();
          str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 24, single-string layout.
       */
      @Override
      public final String getShareName(String str)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str);
          this.remote.transact(24, data, reply, 0);
          reply.readException();
          str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 18: three strings, the same layout as getShareAccount under code 28.
       */
      @Override
      public final String getShareOwner(String str1, String str2, String str3)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeString(str3);
          this.remote.transact(18, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 5: two strings, like getShareDevice under code 13 and getShareRoom under code
       * 7.
       */
      @Override
      public final String getParticipants(String str1, String str2)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          this.remote.transact(5, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 31: three strings and an int.
       */
      @Override
      public final String getShareProfile(String str1, String str2, String str3, int num)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeString(str3);
          data.writeInt(num);
          this.remote.transact(31, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 23, single-string layout.
       */
      @Override
      public final String getRoomToken(String str)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str);
          this.remote.transact(23, data, reply, 0);
          reply.readException();
          str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 32: two strings and an int.
       */
      @Override
      public final String getShareRoute(String str1, String str2, int num)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeInt(num);
          this.remote.transact(32, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 7: two strings.
       */
      @Override
      public final String getShareRoom(String str1, String str2)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          this.remote.transact(7, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 22: two strings and an int.
       */
      @Override
      public final String getShareSession(String str1, String str2, int num)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeInt(num);
          this.remote.transact(22, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 8: the request holds only the token.
       */
      @Override
      public final String getSessionId()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          this.remote.transact(8, data, reply, 0);
          reply.readException();
          // A local is needed because there is no parameter to reuse, and a null string from the
          // service is returned as it is.
          String str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 21: two strings and an int.
       */
      @Override
      public final String getShareState(String str1, String str2, int num)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeInt(num);
          this.remote.transact(21, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 20: two strings and two ints.
       */
      @Override
      public final String getShareStatus(String str1, String str2, int num1, int num2)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeInt(num1);
          data.writeInt(num2);
          this.remote.transact(20, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 19: two strings and three ints, the layout of codes 33 and 35 but with a
       * string result.
       */
      @Override
      public final String getShareSummary(String str1, String str2, int num1, int num2, int num3)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeInt(num1);
          data.writeInt(num2);
          data.writeInt(num3);
          this.remote.transact(19, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 14: three strings, an int, then a string.
       */
      @Override
      public final String getShareTicket(String str1, String str2, String str3, int num, String str4)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeString(str3);
          data.writeInt(num);
          data.writeString(str4);
          this.remote.transact(14, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 12: four strings, then three int-string pairs, with a single string read back.
       */
      @Override
      public final String registerShareMeeting(String str1, String str2, String str3, String str4, int num1, String str5, int num2, String str6, int num3, String str7)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeString(str3);
          data.writeString(str4);
          data.writeInt(num1);
          data.writeString(str5);
          data.writeInt(num2);
          data.writeString(str6);
          data.writeInt(num3);
          data.writeString(str7);
          this.remote.transact(12, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 1: sends the callback as a binder, with nothing read back beyond the exception
       * header.
       */
      @Override
      public final void registerCallback(ShareMeetingCallback callback)
        throws RemoteException
      {
        // Stays null when callback is null, so a null callback is sent as a null binder instead of
        // causing a NullPointerException here.
        IBinder binder = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          if (callback != null) {
            binder = callback.asBinder();
          }
          // writeStrongBinder passes a live reference to the callback's binder, which the service
          // can transact on later.
          data.writeStrongBinder(binder);
          this.remote.transact(1, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 3: a string and a 64-bit long, and since it is void only the exception header
       * is read back.
       */
      @Override
      public final void setShareTimeout(String str, long value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str);
          // writeLong keeps all 64 bits, and the service reads the value with readLong.
          data.writeLong(value);
          this.remote.transact(3, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 4: the 21 writes follow declaration order exactly and are read back in that
       * order by the code 4 case.
       */
      @Override
      public final String submitShareInfo(String str1, String str2, String str3, int num1, int num2, int num3, String str4, int num4, int num5, String str5, String str6, String str7, int num6, int num7, int num8, int num9, int num10, int num11, String str8, int num12, String str9)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeString(str3);
          data.writeInt(num1);
          data.writeInt(num2);
          data.writeInt(num3);
          data.writeString(str4);
          data.writeInt(num4);
          data.writeInt(num5);
          data.writeString(str5);
          data.writeString(str6);
          data.writeString(str7);
          data.writeInt(num6);
          data.writeInt(num7);
          data.writeInt(num8);
          data.writeInt(num9);
          data.writeInt(num10);
          data.writeInt(num11);
          data.writeString(str8);
          data.writeInt(num12);
          data.writeString(str9);
          // Any exception from the service is rethrown by readException below, and only after that
          // is the single string result read.
          this.remote.transact(4, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 6: 21 writes in declaration order, mirrored read for read by the code 6 case.
       */
      @Override
      public final String submitShareMeeting(String str1, String str2, String str3, String str4, int num1, int num2, int num3, String str5, int num4, int num5, String str6, String str7, String str8, int num6, int num7, int num8, int num9, int num10, int num11, String str9, int num12)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          data.writeString(str1);
          data.writeString(str2);
          data.writeString(str3);
          data.writeString(str4);
          data.writeInt(num1);
          data.writeInt(num2);
          data.writeInt(num3);
          data.writeString(str5);
          data.writeInt(num4);
          data.writeInt(num5);
          data.writeString(str6);
          data.writeString(str7);
          data.writeString(str8);
          data.writeInt(num6);
          data.writeInt(num7);
          data.writeInt(num8);
          data.writeInt(num9);
          data.writeInt(num10);
          data.writeInt(num11);
          data.writeString(str9);
          data.writeInt(num12);
          this.remote.transact(6, data, reply, 0);
          reply.readException();
          str1 = reply.readString();
          return str1;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Transaction 2: the callback goes as its binder just as in registerCallback, with null sent
       * as a null binder.
       */
      @Override
      public final void unregisterCallback(ShareMeetingCallback callback)
        throws RemoteException
      {
        IBinder binder = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingProxy");
          if (callback != null) {
            binder = callback.asBinder();
          }
          // The service side turns this binder back into a callback object with
          // ShareMeetingCallback.Stub.asInterface.
          data.writeStrongBinder(binder);
          this.remote.transact(2, data, reply, 0);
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
