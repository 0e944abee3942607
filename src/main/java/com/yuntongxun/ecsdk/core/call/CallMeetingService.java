/*
 * Bridges meeting operations between callers and a native meeting layer. Each request method calls
 * IMeetingNativeInterface and parses the reply with CallResponse; on success it stores a
 * PendingRequest keyed by the returned serial number. The native layer later reports results
 * through onMeetingServiceCallback, which takes that PendingRequest back by serial number and
 * forwards the outcome to the MeetingServiceCallback or MeetingUiCallback. Joining places a call
 * through the attached CallService, and runningType, serviceCallId and currentCallId describe that
 * call. Build instances with create, and attach a CallService with setCallService before creating
 * or joining, or those methods return the 170486 error response.
 */
package com.yuntongxun.ecsdk.core.call;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPCallManager.CallType;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.core.BaseCallService;
import com.yuntongxun.ecsdk.core.CallRecordUtil;
import com.yuntongxun.ecsdk.core.CallResponse;
import com.yuntongxun.ecsdk.core.QueryResult;
import com.yuntongxun.ecsdk.core.SipAddressParser;
import com.yuntongxun.ecsdk.core.call.CallService.CallServiceCallback;
import com.yuntongxun.ecsdk.core.call.CallService.CallServiceListener;
import com.yuntongxun.ecsdk.core.call.CallService.RunningType;
import com.yuntongxun.ecsdk.core.call.meeting.MeetingIdCache;
import com.yuntongxun.ecsdk.core.call.meeting.MeetingMemberParser;
import com.yuntongxun.ecsdk.core.call.meeting.MeetingMessageProcessor;
import com.yuntongxun.ecsdk.core.call.meeting.MeetingCallUtil;
import com.yuntongxun.ecsdk.core.ipc.MeetingServiceCallback;
import com.yuntongxun.ecsdk.core.ipc.MeetingUiCallback;
import com.yuntongxun.ecsdk.core.jni.IMeetingNativeInterface;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.network.FileUtil;
import com.yuntongxun.ecsdk.core.util.StringUtil;
import com.yuntongxun.ecsdk.core.setup.AccountConfig;
import com.yuntongxun.ecsdk.core.setup.MeetingParams;
import com.yuntongxun.ecsdk.meeting.ECMeetingMember;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallMeetingService extends BaseCallService implements CallServiceListener, CallServiceCallback {

    static final String TAG = ECLogger.getLogTag(CallMeetingService.class);

    /**
     * 支持的通话服务
     */
    CallService callService;

    /**
     * CallService或者会议当前是否开始运行
     */
    CallService.RunningType runningType;

    /**
     * 会议消息处理
     */
    MeetingMessageProcessor messageProcessor;

    /**
     * 对应UI的回调
     */
    protected MeetingUiCallback uiCallback;

    /**
     * 对应服务的回调
     */
    protected MeetingServiceCallback serviceCallback;

    /**
     * Passes null as the window to the native reset and returns the native result code unchanged.
     */
    public static int resetVideoWindow(String account) {
        // A bare account is qualified with the account id and "$". For example, account "1001"
        // under account id "abc" becomes "abc$1001". An account that StringUtil.isPrefixedAccount
        // accepts is left as it is.
        if (!StringUtil.isPrefixedAccount(account)) {
            account = AccountConfig.getAccountId() + "$" + account;
        }
        int ret = IMeetingNativeInterface.resetVideoMeetingWindow(account, null);
        ECLogger.debug(TAG, "reset video meeting account %s , window %s  , ret %d", account, null, ret);
        return ret;
    }

    /**
     * Registers displayView as the video address and shortens the meeting number with
     * truncateMeetingNo before requesting the member's video. The native call gets both the
     * prefixed account and the raw account as given, plus empty crypto and password strings.
     * Returns the native code.
     */
    public static int requestMemberVideoFrame(String meetingNo, String meetingPwd, String account,
                                              String displayView, int mode) {
        IMeetingNativeInterface.setVideoMeetingAddr(displayView);
        String shortMeetingNo = truncateMeetingNo(meetingNo);
        String fullAccount = account;
        if (!StringUtil.isPrefixedAccount(account)) {
            fullAccount = AccountConfig.getAccountId() + "$" + account;
        }
        int ret = IMeetingNativeInterface.requestMemberVideo(shortMeetingNo, meetingPwd, fullAccount, account, displayView, mode, "", "");
        // The meeting password is written as "***" so it never reaches the log.
        ECLogger.debug(TAG, "request member Video frame , meetingNo %s , meetingPwd %s , account %s   displayView %s  ,ip %s , port %d ,ret %d ",
                meetingNo, "***", fullAccount, fullAccount, displayView, mode, ret);
        return ret;
    }

    /**
     * Works like the five-argument overload, except that it forwards the crypto and password
     * strings. A null for either becomes an empty string through nullAsNil.
     */
    public static int requestMemberVideoFrame(String meetingNo, String meetingPwd,
                                              String account, String displayView, int mode, String CryptoStr, String PasswordStr) {

        IMeetingNativeInterface.setVideoMeetingAddr(displayView);
        String shortMeetingNo = truncateMeetingNo(meetingNo);
        String fullAccount = account;
        if (!StringUtil.isPrefixedAccount(account)) {
            fullAccount = AccountConfig.getAccountId() + "$" + account;
        }
        int ret = IMeetingNativeInterface.requestMemberVideo(shortMeetingNo, meetingPwd, fullAccount, account, displayView, mode, StringUtil.nullAsNil(CryptoStr), StringUtil.nullAsNil(PasswordStr));
        ECLogger.debug(TAG, "request member Video frame , meetingNo %s , meetingPwd %s , account %s   displayView %s  ,ip %s , port %d ,ret %d ",
                meetingNo, "***", fullAccount, fullAccount, displayView, mode, ret);
        return ret;
    }

    /**
     * A null account is sent to the native layer as an empty string.
     */
    public static int setLocalShareDevice(String account, boolean share) {
        return IMeetingNativeInterface.setLocalShareDevice(StringUtil.nullAsNil(account), share);
    }

    private final HashMap<String, Activity> atyMap = new HashMap<String, Activity>();
    /**
     * Requests that are waiting for their native callback, keyed by the serial number from
     * CallResponse. Entries are added only when the native reply reports success. They are removed
     * by takePendingRequest, notifyMultiMeetingCallback and release. The synchronized wrapper
     * makes each put, remove and lookup atomic across the calling threads.
     */
    private final Map<Integer, PendingRequest> pendingRequests = Collections.synchronizedMap(new LinkedHashMap<Integer, PendingRequest>());
    /**
     * Holds the context of one native request; which fields are filled depends on the constructor.
     * Create, query and interphone requests keep a meeting type, member removal and dismissal keep
     * an id and a second string, and mic control keeps the enable flag. Case 1/7 of
     * onMeetingServiceCallback later also writes meetingId.
     */
    public static final class PendingRequest {
        String meetingId;
        String password;
        ECMeetingType meetingType;
        boolean micEnabled;

        public PendingRequest(ECMeetingType type) {
            this.meetingType = type;
        }

        /**
         * The second argument lands in password. deleteMemberMultiMedia passes the removed account
         * here and dismissMultiMediaMeeting passes null. Case 6 of onMeetingServiceCallback only
         * reports a removal when this value is non-null.
         */
        public PendingRequest(String materId, String userId) {
            this.meetingId = materId;
            this.password = userId;
        }

        public PendingRequest(boolean state) {
            this.micEnabled = state;
        }
    }

    /**
     * Polls the map for the serial number while retry runs from 0 to 10, sleeping 300 ms after
     * each miss. A serial that never appears therefore blocks the caller for eleven sleeps, about
     * 3.3 s, before null is returned. This lets a callback that arrives ahead of the requester's
     * put, which happens only after the native call returns, still find its entry.
     */
    private PendingRequest takePendingRequest(int callbackCode) {
        int maxDur = 10;
        int retry = 0;
        while (retry <= maxDur) {
            if (pendingRequests.containsKey(callbackCode)) {
                break;
            }

            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            retry++;
            ECLogger.warn(TAG, "[getServiceCallback] retry: " + retry);
        }

        // Removing the entry means each one is consumed once, so a repeated callback with the same
        // serial gets null. Case 1/7 puts the entry back after a successful join.
        PendingRequest request = pendingRequests.remove(callbackCode);
        if (request != null) {
            ECLogger.warn(TAG, "Meeting entry size %d", pendingRequests.size());
        }
        return request;
    }

    /**
     * Private so that instances come only from create, which wires the native callback and the
     * message processor.
     */
    private CallMeetingService(Context context) {
        super(context);
    }

    /**
     * Registers this instance with the native layer, passing the method name and JNI signature
     * (int, String, int, int, returning void) of onMeetingServiceCallback. It then builds the
     * message processor and its listener. setUiCallback relies on the processor existing, so call
     * it after create.
     */
    public static CallMeetingService create(Context context) {
        CallMeetingService coreService = new CallMeetingService(context);
        IMeetingNativeInterface.setMeetingCallBackParams(coreService, "onMeetingServiceCallback", "(ILjava/lang/String;II)V");

        coreService.messageProcessor = new MeetingMessageProcessor(coreService);
        coreService.messageProcessor.setListener(new MeetingProcessorListener(coreService));
        return coreService;
    }

    /**
     * Pass-through to the native layer; the native string result is returned as is.
     */
    public static String setMemberSpeakListen(String json, int operatorerror, String meetingNo, int meetingType, boolean isSvc) {
        ECLogger.debug(TAG, "setMemberSpeakListen for account %s  ,state %d ,meetingNum %s", json, operatorerror, meetingNo);
        return IMeetingNativeInterface.setMemberSpeakListen(meetingType, meetingNo, json, isSvc, operatorerror);
    }

    /**
     * Fixes to true the two flags that inviteMembersWithOptions exposes as isAdd and autoClose,
     * and sends empty password, nonce and call type strings.
     */
    public static String inviteMembersToMeeting(String meetingNo, String[] accounts, boolean isVoip) {
        ECLogger.debug(TAG, "inviteMembersJoinToMeeting meetingNo =%s,members =%s", meetingNo, accounts);
        String inviteResult = IMeetingNativeInterface.inviteJoinMultiMediaMeeting(meetingNo, buildMembersJson(accounts, isVoip), true, true, "", "", "");
        return inviteResult;
    }

    /**
     * The force argument is used as the isVoip flag of buildMembersJson, so force true writes
     * isvoip 0 for every member.
     */
    public static String inviteMultiMediaMeeting(String meetingNo, String[] accounts, boolean force, String password, String nonce, String callType) {
        return IMeetingNativeInterface.inviteJoinMultiMediaMeeting(meetingNo, buildMembersJson(accounts, force), true, true, StringUtil.nullAsNil(password), StringUtil.nullAsNil(nonce), StringUtil.nullAsNil(callType));
    }

    public static String inviteMembersWithOptions(String meetingNo, String[] accounts, boolean force, boolean isAdd, boolean autoClose, String password, String nonce, String callType) {
        ECLogger.debug(TAG, "inviteMembersJoinToMeeting meetingNo =%s,members =%s", meetingNo, accounts);
        return IMeetingNativeInterface.inviteJoinMultiMediaMeeting(meetingNo, buildMembersJson(accounts, force), isAdd, autoClose, StringUtil.nullAsNil(password), StringUtil.nullAsNil(nonce), StringUtil.nullAsNil(callType));
    }

    /**
     * Builds the invite payload that the native layer expects. For example, members {"a","b"} with
     * isVoip true give {"members":[{"useracc":"a","isvoip":0},{"useracc":"b","isvoip":0}]}. On a
     * JSONException the result stays an empty string. The members array must be non-null.
     */
    private static String buildMembersJson(String[] members, boolean isVoip) {
        String result = "";
        try {
            JSONArray array = new JSONArray();

            for (String user : members) {
                JSONObject json = new JSONObject();
                json.put("useracc", user);
                // The flag is inverted: true is written as 0 and false as 1.
                json.put("isvoip", isVoip ? 0 : 1);
                array.put(json);
            }

            JSONObject json = new JSONObject();
            json.put("members", array);
            result = json.toString();
            ECLogger.debug(TAG, "result " + result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Forwards a result for one serial to the service callback. The pending entry is removed only
     * after the remote call succeeds. If the callback is null or the remote call throws, the entry
     * stays in the map.
     */
    private void notifyMultiMeetingCallback(int callbackCode, int error, String notifyType) {
        if (serviceCallback == null) {
            ECLogger.error(TAG, "notify remote error , IMeetingServiceCallback null");
            return;
        }

        try {
            serviceCallback.onMultiMeetingCallback(callbackCode, error, notifyType);
            ECLogger.debug(TAG, "onMultiMeetingCallback error %d meetingNo %s", error, notifyType);
            pendingRequests.remove(callbackCode);
        } catch (RemoteException e) {
            ECLogger.printErrStackTrace(TAG, e, "get RemoteException on onMultiMeetingCallback");
        }
    }

    // Accessor for the task classes of this package.
    static void notifyMeetingCallbackError(CallMeetingService service, int callbackCode, int error, String notifyType) {
        service.notifyMultiMeetingCallback(callbackCode, error, notifyType);
    }

    /**
     * Unlike requestMemberVideoFrame, this neither shortens the meeting number nor prefixes the
     * account. The account is passed in both account slots, and Crypto and Password are forwarded
     * without null-to-empty conversion.
     */
    public static int requestVideoFrame(String owner, String enterpriseId, String account,
                                        String displayView, int lFlags, String Crypto, String Password) {

		IMeetingNativeInterface.setVideoMeetingAddr(displayView);
		int ret = IMeetingNativeInterface.requestMemberVideo(owner, enterpriseId, account, account, displayView, lFlags, Crypto, Password);
		return ret;
	}


    public static String obtainVideo(boolean isVideo, String callId) {
        return IMeetingNativeInterface.obtainVideo(isVideo, callId);
    }

    /**
     * Maps a meeting type to the CallService running type: multi-voice becomes chat room, intercom
     * becomes intercom, and both multi-video and shared become video conference. Any other type,
     * null included, only logs and leaves runningType as it was.
     */
    private void setRunningType(ECMeetingType meetingType) {
        if (meetingType == ECMeetingType.MEETING_MULTI_VOICE) {
            runningType = CallService.RunningType.RUNNING_TYPE_CHAT_ROOM;
        } else if (meetingType == ECMeetingType.MEETING_INTERCOM) {
            runningType = CallService.RunningType.RUNNING_TYPE_INTERCOM;
        } else if (meetingType == ECMeetingType.MEETING_MULTI_VIDEO || meetingType == ECMeetingType.MEETING_SHARED) {
            runningType = CallService.RunningType.RUNNING_TYPE_VIDEO_CONFERENCE;
        } else {
            ECLogger.debug(TAG, "put call service running error , meetingType %s , running type %s", meetingType, runningType);
            return;
        }
        ECLogger.debug(TAG, "put call service running type %s", runningType);
    }

    public static void setScreenShareActivity(String activity) {
        IMeetingNativeInterface.setScreenShareActivity(StringUtil.nullAsNil(activity));
    }

    /**
     * Places the meeting call. The caller must have set runningType first, because it is passed to
     * makeCallWithType. Returns false without side effects when there is no CallService or the
     * meeting number is empty. Otherwise success means the CallService returned a non-empty call
     * id, which is kept in serviceCallId.
     */
    private boolean joinCallService(String meetingNo, String meetingPwd, ECMeetingType meetingType) {
        boolean result = false;
        if (callService == null || StringUtil.isNullOrNil(meetingNo)) {
            return result;
        }

        // Password state is cleared on every join, so a null or empty meetingPwd leaves no
        // password from an earlier meeting applied.
        MeetingCallUtil.clearPassword();
        if (!StringUtil.isNullOrNil(meetingPwd)) {
            MeetingCallUtil.applyPassword(meetingPwd);
        }

        if (callService != null) {
            // This instance becomes the CallService meeting delegate only when joining;
            // unregisterCallServiceCallback removes it again.
            callService.setMeetingDelegate((CallServiceCallback) this);
        }

        if (!StringUtil.isNullOrNil(meetingNo)) {
            // If MeetingIdCache holds an original id for this number, the call is placed to that
            // id instead of the number given.
            String originalNo = MeetingIdCache.getOriginalId(meetingNo);
            ECLogger.debug(TAG, "query meeting original id from cache %s , after %s", meetingNo, originalNo);
            if (!StringUtil.isNullOrNil(originalNo)) {
                meetingNo = originalNo;
            }
        }

        // Shared meetings call with SHARE, multi-video with VIDEO, and every other type with
        // VOICE.
        CallType type = (meetingType == ECMeetingType.MEETING_MULTI_VIDEO || meetingType == ECMeetingType.MEETING_SHARED) ? ECVoIPCallManager.CallType.VIDEO : ECVoIPCallManager.CallType.VOICE;
        if (meetingType == ECMeetingType.MEETING_SHARED) {
            type = ECVoIPCallManager.CallType.SHARE;
        }
        serviceCallId = callService.makeCallWithType(type, meetingNo, runningType);
        result = !StringUtil.isNullOrNil(serviceCallId);
        return result;
    }

    /**
     * Converts a meeting type to the native type code. Most types map to ordinal + 1; for example,
     * a type at ordinal 2 becomes 3. MEETING_SHARED maps to its ordinal + 3. The type must be
     * non-null, because ordinal() is called on it.
     */
    public static int getMeetingTypeCode(ECMeetingType type) {
        int meetingType = type.ordinal() + 1;
        if (type == ECMeetingType.MEETING_SHARED) {
            meetingType = type.ordinal() + 3;
        }
        return meetingType;
    }

    // Accessor for the task classes of this package.
    static int resetSerialNumber(CallMeetingService service) {
        // Marks that no join serial is active; the -1 is returned so the caller can use it
        // directly.
        service.lastSerialNumber = -1;
        return -1;
    }

    public static String getUserAccount() {
        return AccountConfig.getAccount();
    }

    public static String getValueByKey(String k) {
        ECLogger.debug(TAG, "getValue by k %s", k);
        return CallRecordUtil.getValue(k);
    }

    // Extracts the short meeting number embedded in a long meeting id.
    private static String truncateMeetingNo(String meetingNo) {
        // An id of 30 or more characters yields its 16 characters at index 14 to 29. An id of 22
        // to 29 characters yields the 8 characters at index 14 to 21. Shorter ids are returned
        // unchanged. For example, a 24-character id gives its characters 14 to 21. The argument
        // must be non-null.
        if (meetingNo.length() >= 30) {
            meetingNo = meetingNo.substring(14, 30);
        } else if (meetingNo.length() >= 22) {
            meetingNo = meetingNo.substring(14, 22);
        }
        return meetingNo;
    }

    // Accessor for the task classes of this package.
    static void unregisterCallServiceCallback(CallMeetingService service) {
        if (service.callService != null) {
            service.callService.setMeetingDelegate(null);
        }
    }

    /**
     * Ends the meeting call and clears serviceCallId, so a second call returns false until a new
     * join. It returns false when no call id is stored or no CallService is attached. exitMeeting
     * and the dismiss case of onMeetingServiceCallback both rely on it.
     */
    final boolean releaseCallNoneVoip() {
        boolean result = false;
        if (StringUtil.isNullOrNil(serviceCallId) || callService == null) {
            return result;
        }

        ECLogger.debug(TAG, "releaseCallNoneVoip = " + serviceCallId);
        callService.releaseCall(serviceCallId);
        serviceCallId = null;
        ECLogger.debug(TAG, "releaseCallNoneVoip = " + serviceCallId);
        result = true;
        return result;
    }

    // Accessor for the task classes of this package.
    static void forwardMeetingMessage(CallMeetingService service) {
        if (service.messageProcessor == null) {
            ECLogger.error(TAG, "send receive meeting msg error mMeetingMessageProcessor null");
            return;
        }
        // Derives the meeting type back from runningType. A video conference is always reported as
        // multi-video, so shared meetings appear as multi-video here. With no running meeting, or
        // a VoIP running type, the type stays null.
        ECMeetingType type = null;
        if (service.runningType == CallService.RunningType.RUNNING_TYPE_INTERCOM) {
            type = ECMeetingType.MEETING_INTERCOM;
        } else if (service.runningType == CallService.RunningType.RUNNING_TYPE_CHAT_ROOM) {
            type = ECMeetingType.MEETING_MULTI_VOICE;
        } else if (service.runningType == CallService.RunningType.RUNNING_TYPE_VIDEO_CONFERENCE) {
            type = ECMeetingType.MEETING_MULTI_VIDEO;
        }
        service.messageProcessor.sendMeetingMessage(type, service.currentCallId);
    }

    // Accessor for the task classes of this package.
    static String clearCurrentCallId(CallMeetingService service) {
        service.currentCallId = null;
        return null;
    }

    // Accessor for the task classes of this package.
    static void notifyRecordPermission(CallMeetingService service) {
        MeetingUiCallback callback = service.uiCallback;
        if (callback == null) {
            ECLogger.error(TAG, "notify ui error , callback null ");
            return;
        }
        ECLogger.info(TAG, "handleOnPermission ");
        try {
            // Asks the UI side for the record-audio permission; a remote failure is only logged.
            callback.onRequestPermission("android.permission.RECORD_AUDIO");
        } catch (RemoteException e) {
            ECLogger.printErrStackTrace(TAG, e, "get RemoteException on handleOnPermission");
        }
    }

    /**
     * Starts creating a meeting natively. It returns the parsed native result, or the 170486 error
     * when the CallService is missing or busy. The actual join happens later, in case 1/7 of
     * onMeetingServiceCallback. Null strings in params become empty strings.
     */
    public final String createMultiMeeting(MeetingParams params, ECMeetingType meetingType) {
        String theme = StringUtil.nullAsNil(params.getTheme());
        String meetingNo = StringUtil.nullAsNil(params.getMeetingNo());
        String meetingPassword = StringUtil.nullAsNil(params.getMeetingPassword());

        String invite = StringUtil.nullAsNil(params.getInviteInfo());
        String password = StringUtil.nullAsNil(params.getPassword());

        // autoJoin is recorded before the busy check. Case 1/7 later reads it to decide whether to
        // join the new meeting automatically.
        autoJoin = params.isAutoJoin();
        ECLogger.debug(TAG, " createMultiMeetingByType isAutoJoin %b", autoJoin);

        if (callService == null || callService.isBusy()) {
            ECLogger.error(TAG, "create multi meeting error , Call service in task %s",
                    callService != null ? callService.getRunningTypeName() : null);
            return CallResponse.buildError(170486);
        }
        // runningType is set before the native call, so it is already in place when the creation
        // callback arrives.
        setRunningType(meetingType);

        // For multi-voice meetings with a number, the meeting number passed to the native call is
        // the value returned by applyPassword.
        if (!StringUtil.isNullOrNil(meetingNo) && meetingType == ECMeetingType.MEETING_MULTI_VOICE) {
            meetingNo = MeetingCallUtil.applyPassword(meetingNo);
        }
        // The mode type is sent as its ordinal + 1.
        String response = IMeetingNativeInterface.createMultimediaMeeting(getMeetingTypeCode(meetingType), theme, meetingNo, meetingPassword,
                params.getModeType().ordinal() + 1, params.getMaxMembers(), params.isAutoClose(), params.isAutoDelete(), invite, params.getKeywords(), password);
        CallResponse resp = CallResponse.parse(response);
        if (resp.isSuccess()) {
            // The stored type lets case 1/7 resolve the meeting id and choose the call type once
            // the creation result arrives.
            pendingRequests.put(resp.getSerialNumber(), new PendingRequest(meetingType));
        }
        return resp.getResult();
    }

    /**
     * Obtain meeting member by meeting Number
     */
    public final String queryMeetingMembers(String meetingNum, ECMeetingType type) {
        // The stored type is what case 2 of onMeetingServiceCallback uses to parse the member
        // list; without an entry, case 2 sends nothing.
        meetingNum = StringUtil.nullAsNil(meetingNum);
        String response = IMeetingNativeInterface.queryMeetingMembers(getMeetingTypeCode(type), meetingNum);
        CallResponse resp = CallResponse.parse(response);
        if (resp.isSuccess()) {
            pendingRequests.put(resp.getSerialNumber(), new PendingRequest(type));
        }
        return resp.getResult();
    }

    /**
     * List Multi media Meetings
     */
    public final String queryMultiMediaMeetings(String sdkid, ECMeetingType type, int pageno, int pageruner, boolean isInner) {
        // The stored type lets case 4 of onMeetingServiceCallback parse the meeting list. Without
        // an entry, case 4 returns without notifying.
        String response = IMeetingNativeInterface.queryMultiMediaMeetings(getMeetingTypeCode(type), sdkid, pageno, pageruner, isInner);
        CallResponse resp = CallResponse.parse(response);
        if (resp.isSuccess()) {
            pendingRequests.put(resp.getSerialNumber(), new PendingRequest(type));
        }
        return resp.getResult();
    }

    /**
     * delete multi media meeting member
     */
    public final String deleteMemberMultiMedia(String conferenceId, ECMeetingType type, String account, boolean flag) {
        // The flag is inverted before it reaches the native call. The conference id and account
        // are stored so that case 6 can report the removal.
        String response = IMeetingNativeInterface.deleteMemberMultiMediaMeeting(getMeetingTypeCode(type), conferenceId, account, !flag);
        CallResponse resp = CallResponse.parse(response);
        if (resp.isSuccess()) {
            pendingRequests.put(resp.getSerialNumber(), new PendingRequest(conferenceId, account));
        }
        return resp.getResult();
    }

    /**
     * Joins an existing meeting directly through the CallService, with no native request and no
     * pending entry. It returns a success result right away, or the 170486 error when the
     * CallService is missing, busy or fails to place the call.
     */
    public final String joinMeeting(String meetingNum, String password, ECMeetingType type) {
        meetingNum = StringUtil.nullAsNil(meetingNum);
        password = StringUtil.nullAsNil(password);

        // Shared meetings are joined as multi-video, so they run as a video conference with a
        // VIDEO call.
        if (type == ECMeetingType.MEETING_SHARED) {
            type = ECMeetingType.MEETING_MULTI_VIDEO;
        }

        if (callService == null || callService.isBusy()) {
            ECLogger.error(TAG, "join meeting error , Call service in task %s",
                    callService != null ? callService.getRunningTypeName() : callService);
            return CallResponse.buildError(170486);
        }

        // runningType is changed before the join attempt and is not restored if the join fails.
        setRunningType(type);
        boolean fetchCallOk = joinCallService(meetingNum, password, type);

        if (fetchCallOk) {
            CallResponse resp = null;
            // currentCallId keeps the number as given, even when joinCallService dialled a cached
            // original id.
            currentCallId = meetingNum;
            // The serial number is the hash code of the CallService call id. For example, if that
            // id hashes to 12345, the result comes from parsing {"statusCode":200,
            // "serialNumber":12345}.
            lastSerialNumber = serviceCallId.hashCode();
            String value = "{\"statusCode\":200, \"serialNumber\":" + lastSerialNumber + "}";
            resp = CallResponse.parse(value);
            return resp != null ? resp.getResult() : null;
        }

        ECLogger.error(TAG, "join meeting error , Call service in task %s",
                callService != null ? callService.getRunningTypeName() : callService);
        return CallResponse.buildError(170486);
    }

    /**
     * Turn on or off the meeting interphone microphones
     */
    public final String controlInterphoneMic(boolean enable, String meetingNo) {
        // The requested state is stored so that case 8 can report whether the mic was turned on or
        // off.
        String rspStr = IMeetingNativeInterface.controlInterphoneMic(enable, meetingNo);
        CallResponse resp = CallResponse.parse(rspStr);
        if (resp.isSuccess()) {
            pendingRequests.put(resp.getSerialNumber(), new PendingRequest(enable));
        }
        return resp.getResult();
    }

    /**
     * Creates an intercom meeting with the given members and time. It uses the same busy check as
     * createMultiMeeting and records the intercom type, so the creation callback joins with a
     * VOICE call.
     */
    public final String createInterphoneMeeting(String[] meetingMembers, int time) {
        if (callService == null || callService.isBusy()) {
            return CallResponse.buildError(170486);
        }

        setRunningType(ECMeetingType.MEETING_INTERCOM);
        String response = IMeetingNativeInterface.createInterphoneMeeting(meetingMembers, time);

        CallResponse resp = CallResponse.parse(response);
        if (resp.isSuccess()) {
            pendingRequests.put(resp.getSerialNumber(), new PendingRequest(ECMeetingType.MEETING_INTERCOM));
        }
        return resp.getResult();
    }

    /**
     * Drops every reference and resets the call state, then quits the handler's looper. Afterwards
     * runningType is null, so dispatchMeetingEvent returns before it touches the now-null
     * handlerHelper. cleanUpFile stops posting tasks, and autoJoin returns to its default of true.
     */
    public final void release() {
        callService = null;
        runningType = null;

        if (messageProcessor != null) {
            messageProcessor.release();
            messageProcessor = null;
        }

        uiCallback = null;
        serviceCallback = null;
        if (pendingRequests != null) {
            pendingRequests.clear();
        }

        currentCallId = null;
        serviceCallId = null;
        lastSerialNumber = -1;
        autoJoin = true;
        if (handlerHelper != null) {
            Looper looper = handlerHelper.getLooper();
            if (looper != null) {
                looper.quit();
            }
        }
        handlerHelper = null;
    }

    /**
     * Registers this instance as the video ratio delegate as soon as the CallService is attached.
     * The meeting delegate is set only when joining.
     */
    public final void setCallService(CallService coreService) {
        callService = coreService;
        if (callService != null) {
            callService.setRatioDelegate((CallServiceListener) this);
        }
    }

    /**
     * Also hands the callback to the message processor, which create must already have built.
     */
    public final void setUiCallback(MeetingUiCallback callback) {
        uiCallback = callback;
        if (messageProcessor != null) {
            messageProcessor.setUiCallback(callback);
        }
    }

    public final void setServiceCallback(MeetingServiceCallback callback) {
        serviceCallback = callback;
    }

    /**
     * Posts a ThirdMessageTask onto the handler thread and then deletes tmpFilePath on the calling
     * thread. The delete is not ordered with the posted task, which may run before or after it.
     * After release no task is posted, but the delete still happens.
     */
    protected final void cleanUpFile(String filePath, String tmpFilePath) {
        if (handlerHelper != null) {
            handlerHelper.postRunnOnThead(new ThirdMessageTask(this, tmpFilePath, filePath));
        }
        FileUtil.deleteFile(tmpFilePath);
    }

    @Override
    public final boolean dispatchMeetingEvent(int what, String v, int extra) {

        // With no meeting running (null, NONE or VoIP) the event is left to other handlers by
        // returning false. Event 6 still releases the video conference named by v.
        if (runningType == null
                || runningType == CallService.RunningType.RUNNING_TYPE_NONE
                || runningType == CallService.RunningType.RUNNING_TYPE_VoIP) {
            // 回调不是来自于当前的voip服务
            if (what == 6) {
                IMeetingNativeInterface.releaseVideoConference(StringUtil.nullAsNil(v));
            }
            return false;
        }

        // Meeting events are handled by a VoipStateTask on the handler thread, and true tells the
        // CallService that the event was taken.
        handlerHelper.postRunnOnThead(new VoipStateTask(this, what, v, extra));
        return true;
    }

    /**
     * The type is only logged; the result is whatever releaseCallNoneVoip returns. The success log
     * therefore always shows the call id already cleared.
     */
    public final boolean exitMeeting(ECMeetingType type) {
        boolean result = false;

        ECLogger.debug(TAG, "exit meeting type %s ", type);

        if (releaseCallNoneVoip()) {
            result = true;
            ECLogger.debug(TAG, "exit meeting success mServiceCallId %s , mInnerCallRunningType %s",
                    serviceCallId, runningType);
        } else {
            ECLogger.error(TAG, "exit meeting error mServiceCallId %s , mCallServiceImpl %s ", serviceCallId, callService);
        }
        return result;
    }

    /**
     * Set by createMultiMeeting and read when the creation result arrives; release restores true.
     */
    private boolean autoJoin = true;
    /**
     * Call id returned by the CallService for the meeting call. joinCallService sets it, and
     * releaseCallNoneVoip and release clear it.
     */
    private String serviceCallId;
    /**
     * Serial of the active join: the call id hash from joinMeeting, or the native serial from case
     * 1/7. -1 means none.
     */
    int lastSerialNumber = -1;
    /**
     * Hosts the VoipStateTask and ThirdMessageTask runnables. release quits its looper and nulls
     * it.
     */
    private ECHandlerHelper handlerHelper = new ECHandlerHelper();
    /**
     * Meeting id of the current meeting. Together with runningType it decides what
     * getMeetingRunningType reports.
     */
    String currentCallId;

    /**
     * Stamps the current meeting id on the ratio and forwards it to the UI. It returns false only
     * for a null ratio or a null UI callback; a RemoteException is logged and still yields true.
     */
    @Override
    public final boolean handleVideoRatio(VideoRatio ratio) {
        boolean result = false;
        if (ratio == null) {
            ECLogger.error(TAG, "handle video ration change fail , sRatio null");
            return result;
        }
        if (uiCallback == null) {
            ECLogger.error(TAG, "notify video ratio change fail callback null");
            return result;
        }
        try {
            if (currentCallId != null) {
                ratio.setCallId(currentCallId);
            }
            uiCallback.onVideoRatioChanged(ratio);
            ECLogger.debug(TAG, "notify video ratio change success");
        } catch (RemoteException e) {
            ECLogger.printErrStackTrace(TAG, e, "get RemoteException on VideoRatioChanged");
        }
        result = true;
        return result;
    }

    /**
     * Stops a member's video using the same shortening and account prefixing as
     * requestMemberVideoFrame. It then reports the native return code as the first callback
     * argument, with state false. The native code is returned whether or not the callback
     * succeeds.
     */
    public final int stopMemberVideoFrame(String meetingNo, String meetingPwd,
                                          String account, String displayView, int mode) {
        String shortMeetingNo = truncateMeetingNo(meetingNo);
        if (!StringUtil.isPrefixedAccount(account)) {
            account = AccountConfig.getAccountId() + "$" + account;
        }
        ECLogger.debug(TAG, "cancel request member Video frame begin  , meetingNo %s , meetingPwd %s , account %s  , ip %s , port %d",
                meetingNo, "***", account, displayView, mode);
        int ret = IMeetingNativeInterface.stopMemberVideo(shortMeetingNo, meetingPwd, account, displayView, mode);
        ECLogger.debug(TAG, "cancel request member Video frame end  , meetingNo %s , meetingPwd %s , account %s  ,ret %d , ip %s , port %d",
                meetingNo, "***", account, ret, displayView, mode);
        MeetingServiceCallback callback = serviceCallback;
        if (callback == null) {
            ECLogger.error(TAG, "notify remote error , callback null");
            return ret;
        }

        try {
            callback.onObtainMemberVideoFrameCallback(ret, false, shortMeetingNo, account);
        } catch (RemoteException e) {
            ECLogger.printErrStackTrace(TAG, e, "get RemoteException on onObtainMemberVideoFrameCallback");
        }
        return ret;
    }

    @Override
    public final RunningType getMeetingRunningType() {
        // Reports NONE unless both a running type and a non-empty meeting id are set. For example,
        // between createMultiMeeting and its creation callback, currentCallId is still empty, so
        // NONE is reported.
        RunningType type = RunningType.RUNNING_TYPE_NONE;
        if (runningType != null && !StringUtil.isNullOrNil(currentCallId)) {
            type = runningType;
        }
        return type;
    }

    public final String dismissMultiMediaMeeting(String conferenceID, ECMeetingType type) {
        String rspStr = IMeetingNativeInterface.dismissMultiMediaMeeting(getMeetingTypeCode(type), conferenceID);
        CallResponse resp = CallResponse.parse(rspStr);
        if (resp.isSuccess()) {
            // Stored with a null second string. Case 3 uses its meetingId as a fallback, while
            // case 6 would not report it as a removal.
            pendingRequests.put(resp.getSerialNumber(), new PendingRequest(conferenceID, null));
        }
        return resp.getResult();
    }

    /**
     * Entry point for native results: reason selects the event, message carries its payload, error
     * is the status and callback is the request's serial number. Most cases take the
     * PendingRequest for that serial to recover request context. They return early when the
     * service callback they need is null.
     */
    public void onMeetingServiceCallback(int reason, String message, int error, int callback) {
        // the token message carries crypto keys, so it is kept out of the log
        ECLogger.debug(TAG, "MeetingCoreService:: event %d , message %s , state %d , serialNumber %d ", reason,
                reason == 90025 ? "***" : message, error, callback);

        String callId = null;
        switch (reason) {
            // The creation result joins the meeting only when error is 200, autoJoin is on and a
            // CallService is attached. Otherwise the service callback gets the error and message.
            case 1:
            case 7:
                ECLogger.debug(TAG, " onPrepareCallMeeting isAutoJoin %b", autoJoin);
                boolean fetchCallOk = false;
                if (error == 200 && autoJoin && callService != null) {
                    fetchCallOk = false;

                    PendingRequest pendingRequest = takePendingRequest(callback);
                    // Without a stored request the event is only logged; break leaves the switch,
                    // so no notification is sent.
                    if (pendingRequest == null) {
                        ECLogger.error(TAG, "onPrepareCallMeeting un know meeting type ");
                        break;
                    }

                    pendingRequest.meetingId = message;
                    ECMeetingType type = pendingRequest.meetingType;
                    if (type != null) {
                        // With a known type, the meeting id passed back by the native layer is
                        // resolved through MeetingIdCache; otherwise it is used as is.
                        currentCallId = MeetingIdCache.resolveMeetingId(type, message);
                    } else {
                        currentCallId = message;
                    }
                    // No password is passed, so joinCallService clears any applied password before
                    // dialling.
                    fetchCallOk = joinCallService(message, null, pendingRequest.meetingType);
                    if (fetchCallOk) {
                        lastSerialNumber = callback;
                        // On success the entry is stored again under the same serial, so a later
                        // notifyMultiMeetingCallback for that serial can still find and remove it.
                        pendingRequests.put(callback, pendingRequest);
                    } else {
                        ECLogger.error(TAG, "fetch call error ");
                    }
                }
                // This covers a non-200 error, autoJoin off, no CallService and a failed join
                // alike; the notification also removes the pending entry.
                if (!fetchCallOk) {
                    notifyMultiMeetingCallback(callback, error, message);
                }
                break;
            case 2: {
                final MeetingServiceCallback serviceCallback = this.serviceCallback;
                if (serviceCallback == null) {
                    ECLogger.error(TAG, "notify remote error , callback null");
                    return;
                }
                // Member parsing needs the type stored by queryMeetingMembers; without it nothing
                // is sent.
                final PendingRequest roomRequest = takePendingRequest(callback);
                if (roomRequest == null || roomRequest.meetingType == null) {
                    ECLogger.error(TAG, "meeting type error on QueryMeetingMembers ");
                    return;
                }
                ECMeetingType type = roomRequest.meetingType;
                final List<ECMeetingMember> members = MeetingMemberParser.parseMembers(type, message);
                final QueryResult r = QueryResult.create(type);
                // QueryResult.create may give null for a type, and then null is forwarded with the
                // error.
                if (r != null) {
                    r.setMemberList(members);
                }
                try {
                    serviceCallback.onQueryMeetingMembersCallback(callback, error, r);
                } catch (RemoteException e11) {
                    ECLogger.printErrStackTrace(TAG, e11, "get RemoteException on onInviteMemberCallback");
                }
                break;
            }
            case 3:
                // A successful dismiss ends the local meeting call first, even when no service
                // callback is set.
                if (error == 200) {
                    releaseCallNoneVoip();
                }
                final MeetingServiceCallback displayCallback = this.serviceCallback;
                if (displayCallback == null) {
                    ECLogger.error(TAG, "notify ui error , callback null");
                    return;
                }

                try {
                    callId = message;
                    PendingRequest pendingRequest = takePendingRequest(callback);
                    // An empty message falls back to the id stored with the request, and then to
                    // the current meeting id.
                    if (StringUtil.isNullOrNil(callId)) {
                        callId = pendingRequest != null ? pendingRequest.meetingId : currentCallId;
                    }
                    displayCallback.onMultiMeetingDismissCallback(callback, error, callId);
                    pendingRequests.remove(callback);
                } catch (RemoteException e2) {
                    ECLogger.printErrStackTrace(TAG, e2, "get RemoteException on onMultiMeetingDismissCallback");
                }
                break;
            case 4:
                final MeetingServiceCallback vaCback = this.serviceCallback;
                if (vaCback == null) {
                    ECLogger.error(TAG, "notify ui error , callback null ");
                    return;
                }
                PendingRequest roomRequest = takePendingRequest(callback);
                if (roomRequest == null || roomRequest.meetingType == null) {
                    ECLogger.error(TAG, "handleQueryMeetings fail type null");
                    return;
                }
                ECMeetingType meetingType = roomRequest.meetingType;

                long parseTimer = StringUtil.currentTimeMillis();
                List cacheResult = null;
                // The meeting list is parsed only for status 200; any other status forwards a null
                // list with the error.
                if (error == 200) {
                    cacheResult = MeetingIdCache.parseMeetings(meetingType, message);
                }
                ECLogger.info(TAG, "end parser meeting and change meetingNo %d ", (StringUtil.currentTimeMillis() - parseTimer));
                try {
                    vaCback.onQueryMeetingsCallback(callback, error, cacheResult);
                } catch (RemoteException e6) {
                    ECLogger.printErrStackTrace(TAG, e6, "get RemoteException on onQueryMeetingsCallback");
                }
                break;
            case 5:
                final MeetingServiceCallback cback = this.serviceCallback;
                if (cback == null) {
                    ECLogger.error(TAG, "notify remote error , callback null");
                } else {
                    try {
                        // The invite result is forwarded unchanged, without a pending-request
                        // lookup.
                        cback.onInviteMemberCallback(callback, error, message);
                    } catch (RemoteException e3) {
                        ECLogger.printErrStackTrace(TAG, e3, "get RemoteException on onInviteMemberCallback");
                    }
                    break;
                }
                break;
            case 6:
                final MeetingServiceCallback rvmCback = this.serviceCallback;
                if (rvmCback == null) {
                    ECLogger.error(TAG, "notify ui error , callback null");
                    return;
                }
                try {
                    callId = message;
                    PendingRequest pendingRequest = takePendingRequest(callback);
                    // Only requests with a non-null second string produce a removal callback; in
                    // this class that is deleteMemberMultiMedia, which stores the account there.
                    // An empty message falls back to the stored conference id.
                    if (pendingRequest != null && pendingRequest.password != null) {
                        if (StringUtil.isNullOrNil(callId) && pendingRequest.meetingId != null) {
                            callId = pendingRequest.meetingId;
                        }
                        rvmCback.onRemoveMemberCallback(callback, error, callId);
                    } else {
                        ECLogger.error(TAG, "onMultiMeetingRemoveMember remove meeting member fail");
                    }
                } catch (RemoteException e4) {
                    ECLogger.printErrStackTrace(TAG, e4, "get RemoteException on onMultiMeetingDismissCallback");
                }
                break;
            case 8:
                if (serviceCallback == null) {
                    ECLogger.error(TAG, "notify remote error , callback null");
                } else {
                    boolean openOrClose = false;
                    try {
                        PendingRequest pendingRequest = takePendingRequest(callback);
                        // The mic is reported as opened unless a stored request says enable was
                        // false; a missing request counts as opened.
                        if (pendingRequest == null || pendingRequest.micEnabled) {
                            openOrClose = true;
                        }
                        serviceCallback.onInterPhoneControlMicCallback(callback, error, openOrClose, message);
                    } catch (RemoteException e5) {
                        ECLogger.printErrStackTrace(TAG, e5, "get RemoteException on onInterPhoneControlMicCallback");
                    }
                    break;
                }
                break;
            case 9:
                if (messageProcessor == null) {
                    ECLogger.error(TAG, "send receive meeting msg error mMeetingMessageProcessor null");
                } else {
                    // Meeting messages go to the processor with their serial number.
                    messageProcessor.processMessage(callback, message);
                    break;
                }
                break;

            case 10:
            case 11:
                // Reason 10 reports true and reason 11 reports false.
                boolean state = reason == 10;
                MeetingServiceCallback videoFrameCallback = this.serviceCallback;
                if (videoFrameCallback == null) {
                    ECLogger.error(TAG, "notify ui error , callback null");
                    return;
                }
                try {
                    videoFrameCallback.onObtainVideoFrameCallback(callback, error, state);
                } catch (RemoteException e8) {
                    ECLogger.printErrStackTrace(TAG, e8, "get RemoteException on onObtainVideoFrameCallback");
                }
                break;
            case 12:
            case 13:
                // A zero serial becomes 200 before it is used as the first callback argument.
                if (callback == 0) {
                    callback = 200;
                }
                // Reason 12 reports true and reason 13 reports false.
                boolean state1 = reason == 12;
                if (StringUtil.isNullOrNil(message)) {
                    ECLogger.error(TAG, "obtain member video frame callback error .");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(message);
                    String meetingNo = null;
                    if (json.has("meetingId")) {
                        meetingNo = json.getString("meetingId");
                    }
                    String sipStr = null;
                    if (json.has("sip")) {
                        sipStr = json.getString("sip");
                    }
                    SipAddressParser jsonMap = SipAddressParser.parse(sipStr);
                    String sipAddr = jsonMap.account;
                    // The "member" value is the account stored by the 601 branch of reason 90025.
                    // A match is routed to the third video router callback instead of the member
                    // video callback.
                    if (jsonMap.account.equalsIgnoreCase(CallRecordUtil.getValue("member"))) {
                        final MeetingServiceCallback thirdCallback = this.serviceCallback;
                        if (thirdCallback == null) {
                            ECLogger.error(TAG, "notify remote error , callback null");
                            return;
                        }
                        try {
                            thirdCallback.onThirdVideoRouterCallback(callback);
                            ECLogger.debug(TAG, "cancel or request member video router to third callback");
                        } catch (RemoteException e) {
                            ECLogger.printErrStackTrace(TAG, e, "get RemoteException on third ");
                        }
                        return;
                    }

                    final MeetingServiceCallback vCallback = this.serviceCallback;
                    if (vCallback == null) {
                        ECLogger.error(TAG, "notify remote error , callback null");
                        return;
                    }

                    try {
                        vCallback.onObtainMemberVideoFrameCallback(callback, state1, meetingNo, sipAddr);
                    } catch (RemoteException e3) {
                        ECLogger.printErrStackTrace(TAG, e3, "get RemoteException on onObtainMemberVideoFrameCallback");
                    }
                } catch (JSONException e7) {
                    ECLogger.printErrStackTrace(TAG, e7, "get JSONException");
                }
                break;
            case 259:
                MeetingServiceCallback speakerCallback = this.serviceCallback;
                if (speakerCallback == null) {
                    ECLogger.error(TAG, "notify ui error , callback null ");
                    return;
                }
                try {
                    speakerCallback.onSetMemberSpeakCallback(callback, error);
                } catch (RemoteException e) {
                    ECLogger.printErrStackTrace(TAG, e, "get RemoteException on handleSetMemberSpeak");
                }
                break;
            case 90025:
                // Handles the token message. It saves the 601 fields in CallRecordUtil and then
                // hands the raw message to the CallService. A JSONException, including one from a
                // missing 601 key, skips the notifyCallEvent call.
                if (!StringUtil.isNullOrNil(message)) {
                    String account = "";
                    try {
                        final JSONObject tokenObj = new JSONObject(message);
                        String userId = "";
                        if (tokenObj.has("who")) {
                            userId = tokenObj.getString("who");
                        }

                        // For status 601 or 602, the part after "$" is taken as the account only
                        // when "$" sits at index 6 or 8 and more characters follow. For example,
                        // "abcdef$1001" gives "1001", while "ab$1001" leaves the account empty.
                        if (error == 601 || error == 602) {
                            int spitIndex = userId.indexOf("$");
                            if(spitIndex == 6 && userId.length() > 7 || spitIndex == 8 && userId.length() > 9){
                                account = userId.substring(spitIndex + 1);
                            }
                        }

                        switch (error) {
                            case 601:
                                MeetingMemberParser.setReceiverPrefix(StringUtil.nullAsNil(tokenObj.getString("receiverprefix")));
                                String roomid = StringUtil.nullAsNil(tokenObj.getString("roomid"));
                                String videosource = StringUtil.nullAsNil(tokenObj.getString("videosource"));
                                String crypto = StringUtil.nullAsNil(tokenObj.getString("crypto"));
                                String cryptokey = StringUtil.nullAsNil(tokenObj.getString("cryptokey"));
                                String receiverprefix = StringUtil.nullAsNil(tokenObj.getString("receiverprefix"));

                                // A source of the form host:port is split into the two parts; for
                                // example, "host:5000" gives ip "host" and port 5000. Without
                                // exactly one ":", the whole string is kept as the ip and the port
                                // stays 0.
                                String[] split = videosource.split("\\:");
                                int port = 0;
                                String videoIp = videosource;
                                if (split != null && split.length == 2) {
                                    videoIp = split[0];
                                    String portStr = split[1];
                                    port = Integer.parseInt(portStr);
                                }

                                //限制长度
                                if (roomid.length() > 30) {
                                    // The room id is stored with at most 30 characters.
                                    roomid = roomid.substring(0, 30);
                                }
                                CallRecordUtil.putValue("roomid", roomid);
                                CallRecordUtil.putValue("crypto", crypto);
                                CallRecordUtil.putValue("cryptokey", cryptokey);
                                CallRecordUtil.putValue("port", String.valueOf(port));

                                CallRecordUtil.putValue("member", account);
                                CallRecordUtil.putValue("videoSource", videoIp);
                                CallRecordUtil.putValue("receiverprefix", receiverprefix);

                                break;

                        }
                        // Every token message that parses is passed on to the CallService,
                        // whatever its status.
                        if (callService != null) {
                            callService.notifyCallEvent(message, error);
                        }
                    } catch (JSONException e) {
                        ECLogger.printErrStackTrace(TAG, e, "get RemoteException on logicThirdMessage");
                    }
                }
                break;
            default:
                break;
        }
    }
}
