/*
 * Defines the meeting-service contract and carries each call across a Binder boundary between
 * processes. A client turns a service binder into this interface with Stub.asInterface. In the
 * service's own process it gets the service object itself; elsewhere it gets a StubProxy that
 * packs the arguments into a Parcel, sends them under a transaction code and unpacks the reply. On
 * the service side, a concrete subclass of Stub receives that Parcel in onTransact, reads the
 * arguments back in the same order, calls its own implementation and writes a no-exception header
 * plus any result. The proxy's write order, the onTransact read order, the DESCRIPTOR token and
 * the TRANSACTION_ codes must agree on both ends, or arguments land in the wrong slots.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.setup.MeetingParams;

/**
 * <p>Title: SDK 接口 IMeetingService  </p>
 * <p>Description: 会议服务接口，提供创建会议、加入会议、发起邀请、成员管理、查询信息、音视频控制等功能</p>
 */
public interface IMeetingService extends IInterface{
	
	/**
	 * 开始会议
	 * @param params 开启会议参数
	 * @param password 会议密码
	 */
	public String startMeeting(MeetingParams params, String password) throws RemoteException;
	
	/**
	 * 加入指定会议ID 的会议
	 * @param meetingId 会议ID
	 * @param password 会议密码
	 * @param displayName 加入会议时显示名称
	 */
	public String joinMeeting(final String meetingId, String password, final String displayName) throws RemoteException;
	
	/**
	 * 根据指定成员创建会议
	 * @param meetingName 会议名称
	 * @param members 会议成员
	 * @param isAutoJoin 会议创建成功之后，是否自动加入会议
	 */
	public String createMeeting(final String meetingName, final String members[], final boolean isAutoJoin) throws RemoteException;
	
	/**
	 * 根据指定成员创建会议
	 * @param meetingName 会议名称
	 * @param members 会议成员
	 * @param isAutoJoin 会议创建成功之后，是否自动加入会议
	 * @param meetingType 会议类型
	 * @param password 会议密码
	 * @param memory 会议备注
	 */
	public String createMeetingWithOptions(final String meetingName, final String members[], final boolean isAutoJoin, final String meetingType, final String password , final String memory) throws RemoteException;
	
	/**
	 * 根据指定成员创建会议
	 * @param meetingName 会议名称
	 * @param members 会议成员
	 * @param isAutoJoin 会议创建成功之后，是否自动加入会议
	 * @param isAutoRecord 会议创建成功之后，是否自动开启会议录制
	 * @param isAutoDelete 会议结束之后，是否自动删除会议
	 * @param meetingType 会议类型
	 * @param password 会议密码
	 * @param memory 会议备注
	 */
	public String createMeetingWithAllOptions(final String meetingName, final String members[], final boolean isAutoJoin, final boolean isAutoRecord, final boolean isAutoDelete, final String meetingType, final String password , final String memory) throws RemoteException;
	
	
	/**
	 * 获取指定会议的详情
	 * @param meetingId 会议ID
	 */
	public String queryMeetingInfo(final String meetingId, final int version, final String password, final int type, final boolean isQueryOfflineMember) throws RemoteException;
	
	/**
	 * 查询会议状态
	 * @param meetingId 会议室 id
	 */
	public String queryMeetingState(final String meetingId, final String userId) throws RemoteException;
	
	/**
	 * 根据会议ID 获取指定会议中的成员列表
	 * @param meetingId 会议ID
	 * @param password 会议密码
	 * @param isQueryOfflineMember 是否查询离线成员
	 */
	public String queryMeetingMembers(final String meetingId, final String password, final int type, final int version, final boolean isQueryOfflineMember) throws RemoteException;
	
	/**
	 * 将指定成员从会议中移除
	 * @param members 成员帐号
	 * @param meetingId 会议ID
	 */
	public String removeMembers(final String[] members, final int meetingId) throws RemoteException;
	
	/**
	 * 查询指定会议是否正在进行
	 * @return 会议是否正在进行
	 */
	public boolean isMeetingActive(final String meetingId) throws RemoteException;
	
	/**
	 * 退出会议
	 * @param meetingId 会议ID
	 */
	public void leaveMeeting(final String meetingId) throws RemoteException;
	
	/**
	 * 修改会议参数
	 * @param meetingId 会议ID
	 * @param field 要修改的参数
	 * @param fieldValue field 对应的值
	 * @param notifyMembers 是否通知会议成员
	 */
	public String updateMeetingOptions(final String meetingId, final String field, final String fieldValue, final boolean notifyMembers) throws RemoteException;
	
	/**
	 * 设置音频模式
	 * @param audiotype 音频模式
	 * @param enable 是否开启
	 */
	public int setAudioMode(final String audiotype, final boolean enable) throws RemoteException;
	
	/**
	 * 该接口打开与关闭摄像头
	 * @param isCamEnable 是否开启摄像头
	 */
	public String setVideoMode(final boolean isCamEnable, final String destUserId) throws RemoteException;
	
	/**
	 * 开始 暂停 录制当前会议
	 * @param isEnable
	 */
	public String setRecordingState(final boolean isEnable, final String soure) throws RemoteException;
	
	/**
	 * 设置状态回调接口，用于接收状态变化
	 */
	public void registerStateCallback(final MeetingServiceCallback stubCallback) throws RemoteException;
	
	/**
	 * 注销会议状态回调
	 */
	public void unregisterStateCallback(final MeetingServiceCallback stubCallback) throws RemoteException;
	
	/**
	 * 设置会议消息回调接口，用于接收消息推送
	 */
	public void registerMessageCallback(final MeetingUiCallback messageCallback) throws RemoteException;
	
	/**
	 * 动态发起成员邀请
	 * @param meetingId 会议ID
	 * @param phoneNumber 要邀请的成员号码
	 * @param meetingName 要邀请的会议名称
	 * @param displayName 成员显示的名称
	 * @param inviteModel 会议模式
	 */
	public int inviteMember(final String meetingId, final String phoneNumber, final String meetingName, final String displayName, final int inviteModel) throws RemoteException;
	
	/**
	 * 动态发起成员邀请
	 * @param meetingId 会议ID
	 * @param phoneNumber 要邀请的成员号码
	 * @param meetingName 要邀请的会议名称
	 * @param displayName 成员显示的名称
	 * @param inviteModel 会议模式
	 * @param companyName 公司名称
	 * @param pNum 电话号码
	 */
	public int inviteMemberWithDetails(final String meetingId, final String phoneNumber, final String meetingName, final String displayName, final int inviteModel, final String companyName, final String pNum) throws RemoteException;
	
	/**
	 * 查询会议状态
	 * @param meetingNo 会议号码
	 * @param confName 会议名称
	 * @param userData 创建会议的透传参数
	 */
	public int queryMeetingStatus(final String meetingNo, final String confName, final String userData) throws RemoteException ;
	
	/**
	 * 查询会议状态
	 * @param meetingNo 会议号码
	 * @param confName 会议名称
	 * @param userData 创建会议的透传参数
	 */
	public int queryMeetingStatusWithDetails(final String meetingNo, final String confName, final String userData,  final String companyName, final int pNum, final String displayName, final String phoneNumber) throws RemoteException;
	
        /**
	 * 根据会议ID获取令牌信息
	 * @param meetingId 会议ID
	 */
	public String queryMeetingToken(final String meetingId) throws RemoteException;
	
	/**
	 * 获取会议地址
	 * @param meetingId 会议ID
	 * @param password 密码
	 */
	public String queryMeetingUrl(final String meetingId, final String password) throws RemoteException;
	
	/**
	 * 获取会议人数
	 */
	public int getMemberCount(final String meetingId) throws RemoteException;
	
	/**
	 * Base class for the service-side implementation: a subclass supplies the interface methods,
	 * and Stub turns each incoming transaction into a call on them. The nested StubProxy and the
	 * transaction codes below are shared by both ends, so one class holds the whole wire format.
	 */
	public static abstract class Stub extends Binder implements com.yuntongxun.ecsdk.core.ipc.IMeetingService {  

		/**
		 * Every proxy call writes this token first and every onTransact case checks it. It is also
		 * the key for the local-interface lookup in asInterface, so client and service must use
		 * exactly this string.
		 */
		private static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.service.IMeetingService";  
		
		/** Construct the stub and attach it to the interface. */  
		public Stub() {  
		    // Registers this object under DESCRIPTOR so that queryLocalInterface finds it when the
		    // binder is used in the same process. That lookup is what lets asInterface hand back
		    // the object directly instead of a proxy.
		    this.attachInterface(this, DESCRIPTOR);  
		}  
		
	    /**  
	     * Cast an IBinder object into an IMeetingService interface, generating a  
	     * proxy if needed.  
	     */  
	    public static com.yuntongxun.ecsdk.core.ipc.IMeetingService asInterface(  
	    		IBinder obj) {  
	        // A null binder yields null rather than a proxy wrapping nothing, so callers must
	        // check the result before use.
	        if ((obj == null)) {  
	            return null;  
	        }  
	        // For a binder that lives in this process, this returns the Stub registered in the
	        // constructor; for a binder from another process it returns null.
	        IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);  
	        // The instanceof check makes sure an object registered under the same descriptor
	        // really implements this interface. Only then is it returned as is, so in-process
	        // calls become plain method calls with no parceling and no copies of the arguments.
	        if (((iin != null) && (iin instanceof com.yuntongxun.ecsdk.core.ipc.IMeetingService))) {  
	            return ((com.yuntongxun.ecsdk.core.ipc.IMeetingService) iin);  
	        }  
	        // Every other binder is wrapped in a new StubProxy on each call. Proxies hold only the
	        // binder, so several proxies for one binder all send to the same remote object.
	        return new StubProxy(obj);    
	    }  
		
        /**
         * Stub is itself the Binder, so it returns this. The proxy returns the remote binder it
         * wraps instead, which lets either form be written into a Parcel the same way.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }
        
        /**
         * Runs on the service side; calls from another process arrive on a Binder thread of the
         * service. Each case checks the token, reads the arguments in exactly the order the
         * matching proxy method wrote them, calls the implementation, and writes a no-exception
         * header and then any return value. Handled codes return true.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
            // Answers the framework's descriptor query by writing the token back. No
            // enforceInterface here, because the caller sends no token for this code.
            case INTERFACE_TRANSACTION: {
                reply.writeString(descriptor);
                return true;
            }
            case TRANSACTION_startMeeting: {
                // enforceInterface reads the token the proxy wrote first and throws if it differs
                // from DESCRIPTOR, so a Parcel meant for another interface is rejected before any
                // argument is read.
                data.enforceInterface(descriptor);
                MeetingParams arg0;
                // MeetingParams travels as a presence flag followed by its fields. The proxy
                // writes 0 for null, or 1 followed by writeToParcel. A 0 here restores null; any
                // other value rebuilds the object through CREATOR, which reads those fields.
                if (0 != data.readInt()) {
                    arg0 = MeetingParams.CREATOR.createFromParcel(data);
                } else {
                    arg0 = null;
                }
                // The password comes after the whole params block. Reading it earlier would pick
                // up the flag or params data instead.
                String arg1 = data.readString();
                String _result = this.startMeeting(arg0, arg1);
                // The no-exception header must come before the result, because the proxy calls
                // readException before it reads the string.
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_joinMeeting: {
                data.enforceInterface(descriptor);
                // The three strings arrive in the order meetingId, password, displayName, matching
                // the proxy's joinMeeting.
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                String _result = this.joinMeeting(arg0, arg1, arg2);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_createMeeting: {
                data.enforceInterface(descriptor);
                String arg0 = data.readString();
                // The proxy wrote the members with writeStringArray, which records a length and
                // then each element. createStringArray rebuilds an array of that length; a null
                // array written by the proxy comes back as null.
                String[] arg1 = data.createStringArray();
                boolean arg2;
                // Booleans cross as ints: the proxy writes 1 or 0, and any nonzero value is taken
                // as true.
                arg2 = 0 != data.readInt();
                String _result = this.createMeeting(arg0, arg1, arg2);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            // Eight values in the order name, members, three flags for auto-join, auto-record and
            // auto-delete, then type, password and memory. The three ints must be read in that
            // sequence, or the flags swap meaning without any error.
            case TRANSACTION_createMeetingWithAllOptions: {
                data.enforceInterface(descriptor);
                String arg0 = data.readString();
                String[] arg1 = data.createStringArray();
                boolean arg2;
                arg2 = 0 != data.readInt();
                boolean arg3;
                arg3 = 0 != data.readInt();
                boolean arg4;
                arg4 = 0 != data.readInt();
                String arg5 = data.readString();
                String arg6 = data.readString();
                String arg7 = data.readString();
                String _result = this.createMeetingWithAllOptions(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            // Same layout as createMeeting up to the auto-join flag, followed by three strings for
            // type, password and memo.
            case TRANSACTION_createMeetingWithOptions: {
                data.enforceInterface(descriptor);
                String arg0 = data.readString();
                String[] arg1 = data.createStringArray();
                boolean arg2;
                arg2 = 0 != data.readInt();
                String arg3 = data.readString();
                String arg4 = data.readString();
                String arg5 = data.readString();
                String _result = this.createMeetingWithOptions(arg0, arg1, arg2, arg3, arg4, arg5);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            // Reads two strings in the order the proxy writes them and passes them to
            // queryMeetingState as its first and second arguments, returning its string result.
            case TRANSACTION_queryMeetingState: {
                data.enforceInterface(descriptor);
            	String arg0 = data.readString();
                String arg1 = data.readString();
                String arg = this.queryMeetingState(arg0, arg1);
                reply.writeNoException();
                reply.writeString(arg);
                return true;
            }
            // Here the audio type comes before the flag. setVideoMode and setRecordingState send
            // their flag first, so the cases cannot be copied across without swapping the reads.
            case TRANSACTION_setAudioMode: {
				data.enforceInterface(descriptor);
				String audiotype = data.readString();
				boolean enable = (0 != data.readInt() ) ? true : false;
				int result = this.setAudioMode(audiotype, enable);
				reply.writeNoException();
				reply.writeInt(result);
				return true;}
            // The reply carries only the no-exception header. The proxy still waits for it,
            // because it calls transact with flags 0, which is not one-way.
            case TRANSACTION_leaveMeeting: {
                data.enforceInterface(descriptor);
                String arg0 = data.readString();
                this.leaveMeeting(arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_queryMeetingToken: {
                data.enforceInterface(descriptor);
                String arg0 = data.readString();
                String _result = this.queryMeetingToken(arg0);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            // Order is id, password, type, version, then the offline flag. Type comes before
            // version here, while queryMeetingInfo sends version before type.
            case TRANSACTION_queryMeetingMembers: {
            	data.enforceInterface(descriptor);
            	String arg0 = data.readString();
            	String arg1 = data.readString();
            	int arg2 = data.readInt();
            	int arg3 = data.readInt();
            	boolean arg4 = (0 != data.readInt() )? true : false ;
            	String _result = this.queryMeetingMembers(arg0, arg1, arg2, arg3, arg4);
            	reply.writeNoException();
            	reply.writeString(_result);
            	return true;
            }
            // The boolean result is written back as 1 or 0, and the proxy turns any nonzero int
            // into true.
            case TRANSACTION_isMeetingActive: {
                data.enforceInterface(descriptor);
                String arg0 = data.readString();
                boolean _result = this.isMeetingActive(arg0);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_queryMeetingUrl: {
        		data.enforceInterface(descriptor);
        		String arg0 = data.readString();
        		String arg1 = data.readString();
        		String _result = this.queryMeetingUrl(arg0, arg1);
        		reply.writeNoException();
        		reply.writeString(_result);
        		return true;
            }
            // field and fieldValue are plain strings and notifyMembers is the trailing int flag.
            // What a given field name means is left to the implementation.
            case TRANSACTION_updateMeetingOptions: {
            	data.enforceInterface(descriptor);
            	String arg0 = data.readString();
            	String arg1 = data.readString();
            	String arg2 = data.readString();
            	boolean arg3 = (0 != data.readInt()) ? true: false;
            	String _result = this.updateMeetingOptions(arg0, arg1, arg2, arg3);
            	reply.writeNoException();
            	reply.writeString(_result);
            	return true;
        	}
            // The member array comes first, and the meeting id here is an int, unlike the string
            // ids in the other calls. Its int read must follow the array read.
            case TRANSACTION_removeMembers: {
            	data.enforceInterface(descriptor);
            	String[] args0 = data.createStringArray();
            	int args1 = data.readInt();
            	String arg = this.removeMembers(args0, args1);
            	reply.writeNoException();
            	reply.writeString(arg);
        		return true;
                }  
            // The flag comes first, then the source string, matching the proxy's
            // setRecordingState.
            case TRANSACTION_setRecordingState: {
            	data.enforceInterface(descriptor);
            	boolean enable = (0 != data.readInt()) ? true: false ;
            	String arg = data.readString();
            	String result = this.setRecordingState(enable, arg);
            	reply.writeNoException();
            	reply.writeString(result);
            	return true;
            }
            // The camera flag comes first, then the destination user id, matching the proxy's
            // setVideoMode.
            case TRANSACTION_setVideoMode: {
            	data.enforceInterface(descriptor);
            	boolean enable = (0 != data.readInt()) ? true: false ;
            	String destUserId = data.readString();
            	String result = this.setVideoMode(enable, destUserId);
            	reply.writeNoException();
            	reply.writeString(result);
            	return true;
            }
            // The callback arrives as a binder and MeetingServiceCallback.Stub.asInterface turns
            // it into a callable object. Through that object the service can call back into the
            // client's process.
            case TRANSACTION_registerStateCallback: {
                data.enforceInterface(descriptor);
                MeetingServiceCallback arg0;
                {
                    // readStrongBinder returns the binder the proxy wrote, or null if the proxy
                    // wrote a null binder for a null callback.
                    IBinder b = data.readStrongBinder();
                    arg0 = com.yuntongxun.ecsdk.core.ipc.MeetingServiceCallback.Stub
                            .asInterface(b);
                }
                this.registerStateCallback(arg0);
                reply.writeNoException();
                return true;
            }
            // Decoded the same way as registration, so the implementation gets a callback object
            // built from the binder the client passes to unregister.
            case TRANSACTION_unregisterStateCallback: {
                data.enforceInterface(descriptor);
                MeetingServiceCallback arg0;
                {
                    IBinder b = data.readStrongBinder();
                    arg0 = com.yuntongxun.ecsdk.core.ipc.MeetingServiceCallback.Stub
                            .asInterface(b);
                }
                this.unregisterStateCallback(arg0);
                reply.writeNoException();
                return true;
            }
            // Unlike the two state-callback cases, the conversion is done inline. A null binder
            // leaves arg0 null. A binder registered in this process under the given string that
            // implements MeetingUiCallback is used directly. Anything else is wrapped in
            // MeetingUiCallback.Stub.StubProxy.
            case TRANSACTION_registerMessageCallback: {
                data.enforceInterface(descriptor);
                MeetingUiCallback arg0 = null;
                {
                    IBinder b = data.readStrongBinder();
                    if (b != null) {
                        // The lookup returns an object only when the callback lives in this
                        // process under exactly this string. Otherwise it returns null and the
                        // proxy branch is taken.
                        IInterface iin = b.queryLocalInterface("com.yuntongxun.ecsdk.core.service.IMeetingMessageCallback");
                        arg0 = (iin != null && iin instanceof MeetingUiCallback)
                                ? (MeetingUiCallback) iin
                                : new MeetingUiCallback.Stub.StubProxy(b);
                    }
                }
                this.registerMessageCallback(arg0);
                reply.writeNoException();
                return true;
            }
            // Four strings (meeting id, phone number, meeting name, display name) followed by the
            // invite-mode int. The int result is sent back with writeInt.
            case TRANSACTION_inviteMember: {
                data.enforceInterface(descriptor);
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                String arg3 = data.readString();
                int arg4 = data.readInt();
                int _result = this.inviteMember(arg0, arg1, arg2, arg3, arg4);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            // Same five leading values as inviteMember, followed by companyName and pNum as two
            // more strings.
            case TRANSACTION_inviteMemberWithDetails: {
            	data.enforceInterface(descriptor);
            	String arg0 = data.readString();
            	String arg1 = data.readString();
            	String arg2 = data.readString();
            	String arg3 = data.readString();
            	int arg4 = data.readInt();
            	String arg5 = data.readString();
            	String arg6 = data.readString();
            	int _result = this.inviteMemberWithDetails(arg0, arg1, arg2, arg3, arg4, arg5, arg6);
            	reply.writeNoException();
            	reply.writeInt(_result);
            	return true;
            }
            // Three strings in the order number, name, user data, with an int result in the reply.
            case TRANSACTION_queryMeetingStatus:{
            	data.enforceInterface(descriptor);
            	String arg0 = data.readString();
            	String arg1 = data.readString();
            	String arg2 = data.readString();
            	int result = this.queryMeetingStatus(arg0, arg1, arg2);
            	reply.writeNoException();
            	reply.writeInt(result);
            	return true;}
            // Seven values where pNum is an int in the fifth position, between companyName and
            // displayName. The proxy writes it with writeInt at that spot, so both ends treat it
            // as an int.
            case TRANSACTION_queryMeetingStatusWithDetails:{
            	data.enforceInterface(descriptor);
            	String arg0 = data.readString();
            	String arg1 = data.readString();
            	String arg2 = data.readString();
            	String arg3 = data.readString();
            	int arg4 = data.readInt();
            	String arg5 = data.readString();
            	String arg6 = data.readString();
            	int result = this.queryMeetingStatusWithDetails(arg0, arg1, arg2, arg3 ,arg4, arg5, arg6);
            	reply.writeNoException();
            	reply.writeInt(result);
            	return true;}
            // Order is id, version int, password, type int, then the offline flag. This matches
            // the proxy's queryMeetingInfo but not queryMeetingMembers, which sends type before
            // version.
            case TRANSACTION_queryMeetingInfo: {
            	data.enforceInterface(descriptor);
            	String arg0 = data.readString();
            	int arg1 = data.readInt();
            	String arg2 = data.readString();
            	int arg3 = data.readInt();
            	boolean arg4 = (0 != data.readInt()) ? true : false ;
            	String result = this.queryMeetingInfo(arg0, arg1, arg2, arg3, arg4);
            	reply.writeNoException();
            	reply.writeString(result);
            	return true;

            }
            // A single id string in; the count goes back as an int after the no-exception header.
            case TRANSACTION_getMemberCount: {
                data.enforceInterface(descriptor);
                String arg0 = data.readString();
                int _result = this.getMemberCount(arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            }
            // Codes not matched above go to Binder's default handling. That covers the framework's
            // own codes and returns false for the rest, so an unknown code gets no reply data.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation used when the service lives in another process. Every method
         * obtains a request and a reply Parcel, writes the token and then the arguments, and makes
         * a synchronous transact. It then rethrows any remote exception, reads the result and
         * recycles both parcels in a finally block.
         */
        private static class StubProxy implements com.yuntongxun.ecsdk.core.ipc.IMeetingService {

			/**
			 * The proxy's only state: the remote binder, set once in the constructor. Every call
			 * goes through it.
			 */
			private IBinder mRemote;

			StubProxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {

				// Returning the wrapped binder lets this proxy be written into another Parcel or
				// compared by binder identity, just like a Stub.
				return mRemote;
			}

			@Override
			public String startMeeting(MeetingParams params, String password)
					throws RemoteException {
				// Parcels come from a shared pool. The finally block returns both to the pool even
				// if transact or readException throws, and neither may be used after recycle.
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence flag that onTransact checks: 1 followed by the object's
                    // fields, or 0 alone for null.
                    if ((params != null)) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    _data.writeString(password);
                    // Flags 0 makes the call synchronous: it blocks until the service's onTransact
                    // has filled the reply. If the service process has died, it throws a
                    // RemoteException instead.
                    mRemote.transact(TRANSACTION_startMeeting, _data, _reply, 0);
                    // Consumes the header written by writeNoException, or rethrows the exception
                    // the service side recorded. It must run before the result is read, since the
                    // header sits in front of it.
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
				}

			@Override
			public String joinMeeting(String meetingId, String password,
					String displayName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Write order id, password, display name must match the three readString calls
                    // in the joinMeeting case.
                    _data.writeString(meetingId);
                    _data.writeString(password);
                    _data.writeString(displayName);
                    mRemote.transact(TRANSACTION_joinMeeting, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			@Override
			public String createMeeting(String meetingName, String[] members,
					boolean isAutoJoin) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(meetingName);
                    // Writes the array length and then each element; a null array is encoded so
                    // that createStringArray returns null on the other side.
                    _data.writeStringArray(members);
                    // The boolean goes out as 1 or 0, to be read back with a nonzero test.
                    _data.writeInt(((isAutoJoin) ? (1) : (0)));
                    mRemote.transact(TRANSACTION_createMeeting, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			@Override
			public String createMeetingWithOptions(String meetingName,
					String[] members, boolean isAutoJoin, String meetingType,
					String password, String memo) throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(meetingName);
                    _data.writeStringArray(members);
                    // The auto-join flag sits between the member array and the three trailing
                    // strings, the same slot it has in createMeeting.
                    _data.writeInt(((isAutoJoin) ? (1) : (0)));
                    _data.writeString(meetingType);
                    _data.writeString(password);
                    _data.writeString(memo);
                    mRemote.transact(TRANSACTION_createMeetingWithOptions, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			@Override
			public String createMeetingWithAllOptions(String meetingName,
							String[] members, boolean isAutoJoin, boolean isAutoRecord,
							boolean isAutoDelete, String meetingType, String password , String memory)
							throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(meetingName);
                    _data.writeStringArray(members);
                    _data.writeInt(((isAutoJoin) ? (1) : (0)));
                    // The three flags follow auto-join, auto-record, auto-delete, the same order
                    // in which the createMeetingWithAllOptions case reads them.
                    _data.writeInt(((isAutoRecord) ? (1) : (0)));
                    _data.writeInt(((isAutoDelete) ? (1) : (0)));
                    _data.writeString(meetingType);
                    _data.writeString(password);
                    _data.writeString(memory);
                    mRemote.transact(TRANSACTION_createMeetingWithAllOptions, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}
			
			@Override
			public String queryMeetingInfo(String meetingId, int version,
					String password, int type, boolean isQueryOfflineMember)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(meetingId);
                    // Version is written before password and type here. queryMeetingMembers writes
                    // type before version, so the two layouts differ.
                    _data.writeInt(version);
                    _data.writeString(password);
                    _data.writeInt(type);
                    _data.writeInt(isQueryOfflineMember ? 1 : 0);
                    mRemote.transact(TRANSACTION_queryMeetingInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			@Override
			public String queryMeetingState(String meetingId, String password)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(meetingId);
                    _data.writeString(password);
                    mRemote.transact(TRANSACTION_queryMeetingState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}
			
			@Override
			public String queryMeetingMembers(String meetingId, String password,
					int type, int version, boolean isQueryOfflineMember)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(meetingId);
                    _data.writeString(password);
                    // Type before version, matching the read order in the queryMeetingMembers
                    // case.
                    _data.writeInt(type);
                    _data.writeInt(version);
                    _data.writeInt(isQueryOfflineMember?1:0);
                    mRemote.transact(TRANSACTION_queryMeetingMembers, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			@Override
			public String removeMembers(String[] members, int meetingId)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The array goes first, then the int meeting id, the order the removeMembers
                    // case reads them.
                    _data.writeStringArray(members);
                    _data.writeInt(meetingId);
                    mRemote.transact(TRANSACTION_removeMembers, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			@Override
			public boolean isMeetingActive(String meetingId)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(meetingId);
                    mRemote.transact(TRANSACTION_isMeetingActive, _data, _reply, 0);
                    _reply.readException();
                    // The service writes 1 or 0; any nonzero value becomes true.
                    _result = (0 != _reply.readInt());
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			@Override
			public void leaveMeeting(String meetingId)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(meetingId);
                    mRemote.transact(TRANSACTION_leaveMeeting, _data, _reply, 0);
                    // There is no return value, but the header is still read so that an exception
                    // raised by the service reaches this caller.
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
			}

			@Override
			public String updateMeetingOptions(String meetingId, String field,
					String fieldValue, boolean notifyMembers)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(meetingId);
                    _data.writeString(field);
                    _data.writeString(fieldValue);
                    // The notify flag is the last value, after the three strings.
                    _data.writeInt(((notifyMembers) ? (1) : (0)));
                    mRemote.transact(TRANSACTION_updateMeetingOptions, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}

			@Override
			public int setAudioMode(final String audiotype, final boolean enable) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int _result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(audiotype);
					// Audio type first, then the flag as 1 or 0, matching the setAudioMode case.
					data.writeInt((enable) ? 1 : 0);
					mRemote.transact(TRANSACTION_setAudioMode, data, reply, 0);
					reply.readException();
					_result = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}
			
			@Override
			public String setVideoMode(final boolean isCamEnable, final String destUserId) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String _result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// Flag first, then the destination user id, the reverse of setAudioMode's
					// order.
					data.writeInt((isCamEnable) ? 1 : 0);
					data.writeString(destUserId);
					mRemote.transact(TRANSACTION_setVideoMode, data, reply, 0);
					reply.readException();
					_result = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			@Override
			public void registerStateCallback(
					MeetingServiceCallback stubCallback) throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder. Otherwise its binder is written,
                    // which is what lets the service call back into this process through the
                    // object.
                    _data.writeStrongBinder((((stubCallback != null)) ? (stubCallback.asBinder()) : (null)));
                    mRemote.transact(TRANSACTION_registerStateCallback, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
			}

			@Override
			public void unregisterStateCallback(
					MeetingServiceCallback ocketServiceCallback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the binder of the callback being removed, or null, in the same form
                    // registration used.
                    _data.writeStrongBinder((((ocketServiceCallback != null)) ? (ocketServiceCallback.asBinder()) : (null)));
                    mRemote.transact(TRANSACTION_unregisterStateCallback, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
			}

			@Override
			public void registerMessageCallback(
					MeetingUiCallback messageCallback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The message callback is passed by its binder. On the service side it is
                    // turned back into a MeetingUiCallback by the lookup in the
                    // registerMessageCallback case.
                    _data.writeStrongBinder((((messageCallback != null)) ? (messageCallback.asBinder()) : (null)));
                    mRemote.transact(TRANSACTION_registerMessageCallback, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
			}

			@Override
			public int inviteMember(String meetingId, String phoneNumber,
					String meetingName, String displayName, int inviteModel)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(meetingId);
                    _data.writeString(phoneNumber);
                    _data.writeString(meetingName);
                    _data.writeString(displayName);
                    // The invite mode is the only int and comes after the four strings.
                    _data.writeInt(inviteModel);
                    mRemote.transact(TRANSACTION_inviteMember, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}
			
			@Override
			public int inviteMemberWithDetails(String meetingId,
					String phoneNumber, String meetingName, String displayName,
					int inviteModel, String companyName, String pNum)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				// Starts at -1, but this value is only returned if readInt replaces it. If
				// transact or readException throws, the exception propagates and nothing is
				// returned.
				int _result = -1;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(meetingId);
					_data.writeString(phoneNumber);
					_data.writeString(meetingName);
					_data.writeString(displayName);
					_data.writeInt(inviteModel);
					_data.writeString(companyName);
					// pNum is written as a string here, the last of the seven values.
					_data.writeString(pNum);
					mRemote.transact(TRANSACTION_inviteMemberWithDetails,_data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int queryMeetingStatus(String meetingNo, String confName,
					String userData) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int result;
				try{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(meetingNo);
					_data.writeString(confName);
					_data.writeString(userData);
					mRemote.transact(TRANSACTION_queryMeetingStatus, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt();
				}finally{
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}
			
			@Override
			public int queryMeetingStatusWithDetails(String meetingNo,
					String confName, String userData, String companyName,
					int pNum, String displayName, String phoneNumber)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int result;
				try{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(meetingNo);
					_data.writeString(confName);
					_data.writeString(userData);
					_data.writeString(companyName);
					// In this call pNum is an int, written with writeInt in the fifth slot that
					// the service reads with readInt.
					_data.writeInt(pNum);
					_data.writeString(displayName);
					_data.writeString(phoneNumber);
					mRemote.transact(TRANSACTION_queryMeetingStatusWithDetails, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt();
				}finally{
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			@Override
			public String queryMeetingToken(String meetingId)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A single id string; the token comes back as a string.
                    _data.writeString(meetingId);
                    mRemote.transact(TRANSACTION_queryMeetingToken, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}
			
			@Override
			public String queryMeetingUrl(final String meetingId, final String password) throws RemoteException {
				Parcel _data = Parcel.obtain();
	            Parcel _reply = Parcel.obtain();
	            String _result;
	            try {
	                _data.writeInterfaceToken(DESCRIPTOR);
	                _data.writeString(meetingId);
	                // Id then password, read in the same order by the queryMeetingUrl case.
	                _data.writeString(password);
	                mRemote.transact(TRANSACTION_queryMeetingUrl, _data, _reply, 0);
	                _reply.readException();
	                _result = _reply.readString();
	            }
	            finally {
	                _reply.recycle();
	                _data.recycle();
	            }
	            return _result;
			}

			@Override
			public int getMemberCount(String meetingId) throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(meetingId);
                    mRemote.transact(TRANSACTION_getMemberCount, _data, _reply, 0);
                    _reply.readException();
                    // The count is read as the int the service wrote after the no-exception
                    // header.
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}
			
			@Override
			public String setRecordingState(final boolean isEnable, final String soure) throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The flag is written first, then the source string, matching the
                    // setRecordingState case.
                    _data.writeInt(isEnable ? 1 : 0);
                    _data.writeString(soure);
                    mRemote.transact(TRANSACTION_setRecordingState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
			}


		}
		
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION. They are declared out of numeric order
         * but cover +0 through +24 with no repeats. Stub and StubProxy both use these constants,
         * so a peer built with different values would dispatch calls to the wrong case.
         */
        static final int TRANSACTION_startMeeting = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_joinMeeting = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_createMeeting = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_createMeetingWithAllOptions = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_createMeetingWithOptions = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_queryMeetingState = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_leaveMeeting = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_queryMeetingToken = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_queryMeetingMembers = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_isMeetingActive = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_queryMeetingUrl = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_updateMeetingOptions = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_removeMembers = IBinder.FIRST_CALL_TRANSACTION + 13;
        /**
         * setAudioMode takes +6, the value between queryMeetingState at +5 and leaveMeeting at +7.
         */
        static final int TRANSACTION_setAudioMode = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setVideoMode = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_setRecordingState = IBinder.FIRST_CALL_TRANSACTION + 15;
        /**
         * The three callback calls use +21 to +23, after getMemberCount at +20.
         */
        static final int TRANSACTION_registerStateCallback = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_unregisterStateCallback = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_registerMessageCallback = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_inviteMember = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_inviteMemberWithDetails = IBinder.FIRST_CALL_TRANSACTION + 17;
        /**
         * queryMeetingStatus is +19 and its detailed form is +18; each code only has to be unique,
         * not ordered like the methods.
         */
        static final int TRANSACTION_queryMeetingStatus = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_queryMeetingStatusWithDetails = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_getMemberCount = IBinder.FIRST_CALL_TRANSACTION + 20;
        /**
         * queryMeetingInfo holds the highest code, +24. A new method needs a value not already
         * used in this list, and both ends must be built with it.
         */
        static final int TRANSACTION_queryMeetingInfo = IBinder.FIRST_CALL_TRANSACTION + 24;
    }
}
