/*
 * Holds the state of one multi-party video meeting in a single shared instance: members, meeting
 * number, incoming call id, caller, start time and UI view. It drives the meeting through the
 * ECDevice managers. An outgoing meeting starts in startVideoMeeting, which fills the member list
 * and opens TeleVideoConfRunningActivity; that screen's onUICreate registers the listeners,
 * attaches the capture view and creates the meeting, whose success callback records the number and
 * start time and invites the others. An incoming invite enters through setInComingVideoMeeting and
 * then acceptMeetingInvite or rejectMeetingInvite. SDK callbacks update the member list and
 * forward events to the registered IVideoMeetingView, and markMeetingDel ends a meeting by
 * unregistering listeners and resetting all of this state.
 */
package com.yuntongxun.plugin.videomeeting.conf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.ECVoipAccount;
import com.yuntongxun.ecsdk.OnMeetingListener;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.VoipMediaChangedInfo;
import com.yuntongxun.ecsdk.meeting.ECVideoMeetingMember;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingExitMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingJoinMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMemberForbidOpt;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingRejectMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingRemoveMemberMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingVideoFrameActionMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.ecsdk.voip.video.ECCaptureView;
import com.yuntongxun.ecsdk.voip.video.OnCameraInitListener;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertBuilder;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertDialog;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.videomeeting.LDLogger;
import com.yuntongxun.plugin.videomeeting.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * help to manager meeting status and get device setting status
 * <p>
 */
public class VideoMeetingService {

    private static final String TAG = LogUtil.getLogUtilsTag(VideoMeetingService.class);

    public static final int REQUEST_CODE_SELECT = 1;
    /**
     * Meeting listener; initMeetingListener creates it on demand and unInitMeetingListener sets it
     * back to null, so it exists only between those two calls.
     */
    private MeetingCallback mCallback;
    /**
     * VoIP call listener that initCallEvent creates on demand and unInitCallEvent clears; it turns
     * released and answered calls into teardown and start-time updates.
     */
    private OnCallListener mOnCallListener;
    /**
     * Frame listener that setCaptureView creates and registers with the call manager;
     * releaseCaptureView drops it and unregisters it by passing null.
     */
    private OnFrameCallBack mOnFrameCallBack;
    /**
     * Local camera view, created once by setCaptureView and shared by the SDK setup manager and
     * the UI until releaseCaptureView discards it.
     */
    private ECCaptureView mCaptureView;
    private ECVoIPSetupManager mSetupMgr;
    /**
     * Created eagerly when the class loads, with a private constructor; every static method reads
     * and writes this object's fields.
     */
    private static VideoMeetingService ourInstance = new VideoMeetingService();
    /**
     * Created lazily by setMeetingMembers, setInComingVideoMeeting or inviteMembers and emptied by
     * markMeetingDel. setMeetingMembers and self() put the local user at index 0.
     */
    private List<VideoMeetingMember> mMembers;
    /**
     * Set by onUICreate and cleared by markMeetingDel. Other methods cast it to Activity or
     * Context, so the registered view is expected to be an Activity.
     */
    private IVideoMeetingView mUIStub;
    // start time
    private long mDuration = -1;
    /**
     * Non-empty only after an incoming invite intent. isIncoming, isBusy and onUICreate tell
     * incoming from outgoing meetings by this field.
     */
    private String mCallId;
    /**
     * Meeting number, taken from the incoming "confid" parameter or from the create callback.
     * Invite, remove, mute and exit calls return early without it.
     */
    private String mMeetingNo;
    private String mCaller;
    private VideoMeetingParams mVideoMeetingParams;
    /**
     * Attempt counter shared by startCapture and stopCapture; it caps repeated publish or
     * unpublish requests at three and resets on success or when the cap is reached.
     */
    private int mRetryCounts = 0;
    private String extData;//群组扩展字段

    /**
     * True while an exit request from exitMeetingInner is pending, so a CUT message in that window
     * goes straight to teardown instead of offering a reconnect dialog.
     */
    private boolean mDissmissMeeting = false;

    private VideoMeetingService() {
    }

    /**
     * init video meeting params
     *
     * @param params setting params
     */
    public static void initVideoPlugin(VideoMeetingParams params) {
        // A null params argument is ignored, so any earlier configuration stays in place.
        if (ourInstance == null || params == null) {
            return;
        }
        ourInstance.mVideoMeetingParams = params;
    }


    /**
     * Defaults to false when no params were set; the invite calls pass the negation of this flag
     * to the SDK.
     */
    public static boolean isOpenAllUserMute() {
        if (ourInstance != null && ourInstance.mVideoMeetingParams != null) {
            return ourInstance.mVideoMeetingParams.mOpenAllUserMute;
        }

        return false;
    }

    public static IVideoMeetingCallBack getVideoMeetingCallBack() {
        if (ourInstance != null && ourInstance.mVideoMeetingParams != null) {
            return ourInstance.mVideoMeetingParams.mVideoMeetingCallback;
        }

        return null;
    }

    public static String getCaller() {
        return ourInstance == null ? null : ourInstance.mCaller;
    }

    public static String getExtData() {
        return ourInstance == null ? null : ourInstance.extData;
    }

    /**
     * Counts every entry in the member list, including exited or rejected entries that are still
     * in it; returns 0 before the list exists.
     */
    public static int getCount() {
        if (ourInstance == null || ourInstance.mMembers == null) {
            return 0;
        }
        return ourInstance.mMembers.size();
    }

    /**
     * Counts members not flagged as mobile. For example, three members with one phone number gives
     * 2.
     */
    public static int getVoipCount() {
        if (ourInstance != null && ourInstance.mMembers != null) {
            int counts = 0;
            for (int i = 0; i < ourInstance.mMembers.size(); i++) {
                if (! ourInstance.mMembers.get(i).isMobile()) {
                    counts++;
                }
            }
            LDLogger.d(TAG, "getVoipCount is " + counts);
            return counts;
        }
        return 0;
    }


    /**
     * True from the moment an incoming intent stores a call id until markMeetingDel clears it,
     * whether or not the call was answered.
     */
    public static boolean isIncoming() {
        return ourInstance != null && !BackwardSupportUtil.isNullOrNil(ourInstance.mCallId);
    }

    /**
     * Needs both a meeting number and a start time. An incoming invite whose "confid" was parsed
     * is therefore not counted as in a meeting until ECCALL_ANSWERED sets mDuration.
     */
    public static boolean inMeeting() {
        return ourInstance != null && !BackwardSupportUtil.isNullOrNil(ourInstance.mMeetingNo) && (ourInstance.mDuration != -1L);
    }

    /**
     * Busy covers a running meeting and also a pending incoming invite that has not yet started.
     */
    public static boolean isBusy() {
        return inMeeting() || (ourInstance != null && !BackwardSupportUtil.isNullOrNil(ourInstance.mCallId));
    }

    /**
     * Returns elapsed whole seconds, using integer division. For example, a start at 1,000,000 ms
     * and now 1,065,500 ms gives 65500 / 1000 = 65. Returns 0 before start.
     */
    public static long getDuration() {
        return ourInstance != null && ourInstance.mDuration != -1
                ? (System.currentTimeMillis() - ourInstance.mDuration ) /1000 : 0;
    }

    /**
     * extData is stored before the members are built so that later invitations can embed it
     * through listToString. The screen is launched with Voip_Outcall=true from the caller's
     * context.
     */
    public static void startVideoMeeting(Context context, List<Video> who,String extData) {
        if(ourInstance == null){
            return;
        }
        ourInstance.extData = extData;
        // setMeetingMembers also inserts the local user at the front of the caller's list. False
        // means the list was empty, contained an out-call account or exceeded getMaxNum.
        boolean canMeet = setMeetingMembers(who);
        if (canMeet) {
            context.startActivity(buildIntent(true));
        } else {
            ToastUtil.showMessage(R.string.ld_conf_txt_video_tip_meeting_error);
        }
    }

    /**
     * Fills the state from an incoming-call intent: the call id, then "key=value" entries from the
     * remote string array. It then opens the meeting screen in a new task.
     */
    public static void setInComingVideoMeeting(Intent intent) {
        if (ourInstance == null) {
            return;
        }
        ourInstance.mCallId = intent.getStringExtra("com.ccp.phone.callId");
        if (ourInstance.mMembers == null) {
            ourInstance.mMembers = new ArrayList<>();
        } else {
            // Members from any earlier meeting are dropped; the incoming meeting's members are
            // filled later by join messages and queryMeetingMembers.
            ourInstance.mMembers.clear();
        }
        String[] mParams = null;
        // If reading the array throws, mParams stays null and no remote parameter is applied.
        try {
            mParams = intent.getStringArrayExtra("com.ccp.phone.remote");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mParams != null && mParams.length > 0) {
            for (String param : mParams) {
                // Keys are matched by prefix, and the value after "=" is extracted with
                // BackwardSupportUtil.getLastWords.
                if (param.startsWith("confid")) {
                    ourInstance.mMeetingNo = BackwardSupportUtil.getLastWords(param, "=");
                } else if (param.startsWith("dpname")) {
                    String dpName = BackwardSupportUtil.getLastWords(param, "=");
                    // An empty display name keeps whatever caller value was already stored.
                    if (!BackwardSupportUtil.isNullOrNil(dpName)) {
                        ourInstance.mCaller = dpName;
                    }
                }else if(param.startsWith("sud")){
                    // The "sud" value is JSON that optMembers reads only for its extdata field.
                    // getCaller() here returns only what earlier entries in the same array have
                    // set.
                    String sdu = BackwardSupportUtil.getLastWords(param, "=");
                    optMembers(sdu, getCaller());
                }
            }
        }
        // Starts from the SDK context, so buildIntent(false) adds FLAG_ACTIVITY_NEW_TASK.
        SDKCoreHelper.getContext().startActivity(buildIntent(false));
    }

    /**
     * Reads only the "extdata" key of the JSON text. Empty input returns at once, and malformed
     * JSON is logged with extData left unchanged.
     */
    public static void optMembers(String sdu,String caller){
        if(BackwardSupportUtil.isNullOrNil(sdu)){
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(sdu);
            if(jsonObject.has("extdata")){
                ourInstance.extData = jsonObject.getString("extdata");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the meeting screen is created. It registers the meeting and call listeners and
     * attaches the capture view. For an outgoing meeting (no call id) it notifies onPrepareCreate
     * and then sends the create request. Incoming meetings are not created here; they wait for
     * acceptMeetingInvite.
     */
    static void onUICreate(final IVideoMeetingView cb) {
        if (ourInstance == null) {
            return;
        }
        ourInstance.mUIStub = cb;
        ourInstance.initCallEvent();
        ourInstance.setCaptureView();
        if (BackwardSupportUtil.isNullOrNil(ourInstance.mCallId)) {
            final ECMeetingManager.ECCreateMeetingParams params = createVideoMeeting();
            if (cb != null) {
                cb.onPrepareCreate();
            }
            createVideoMeeting(params);
        }
    }

    /**
     * Incoming launches use SDKCoreHelper.getContext(), which is not an Activity, so Android
     * requires FLAG_ACTIVITY_NEW_TASK. Outgoing launches use the caller's context and omit the
     * flag.
     */
    private static Intent buildIntent(boolean outCall) {
        Intent intent = new Intent();
        intent.setClass(SDKCoreHelper.getContext(), TeleVideoConfRunningActivity.class);
        intent.putExtra("Voip_Outcall", outCall);
        if (!outCall) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Falls back to 5 only when no params exist; otherwise the configured count is returned as-is,
     * even 0.
     */
    static int getMaxNum() {
        if (ourInstance == null || ourInstance.mVideoMeetingParams == null) {
            return 5;
        }
        int max = ourInstance.mVideoMeetingParams.mVideoMemberMaxCount;
        LogUtil.d(TAG, " max number is " + max);
        return max;
    }

    /**
     * Rebuilds mMembers from scratch: the local user first, then each distinct account in list
     * order. For example, with who = [A, B, A] and a maximum of 5, the list becomes [self, A, B,
     * A], the members become self, A and B, and the result is 3 <= 5, which is true.
     */
    private static boolean setMeetingMembers(List<Video> accounts) {
        if (ourInstance == null || accounts == null || accounts.size() == 0) {
            return false;
        }
        Video self = new Video();
        self.setOutCall(false);
        self.setAccount(AppMgr.getUserId());
        accounts.add(0, self);
        if (ourInstance.mMembers == null) {
            ourInstance.mMembers = new ArrayList<>();
        } else {
            ourInstance.mMembers.clear();
        }
        for (int i = 0; i < accounts.size(); i++) {
            Video account = accounts.get(i);

            // Any out-call account aborts the setup with false, and the caller then shows the
            // error toast.
            if (account.isOutCall()) {
                return false;
            }

            boolean isAdded = false;
            // Accounts are deduplicated by number, which also drops a second copy of the local
            // user if the caller passed one.
            for (VideoMeetingMember member : ourInstance.mMembers) {
                if (member.getNumber().equals(account.getAccount())) {
                    isAdded = true;
                    break;
                }
            }

            if (isAdded) {
                continue;
            }

            VideoMeetingMember member = new VideoMeetingMember();
            member.setNumber(account.getAccount());
            member.setMobile(account.isOutCall());
            // Only the local user starts marked as a speaker here.
            if ((member.getNumber().equals(AppMgr.getUserId()))) {
                member.markSpeaker(true);
            }
            ourInstance.mMembers.add(member);
        }

        boolean canMeet = ourInstance.mMembers.size() <= getMaxNum();
        return canMeet;
    }

    /**
     * Adds accounts to a running meeting. Duplicates of current members are skipped, and an
     * out-call account stops the whole call before anything is added. If the new total exceeds
     * getMaxNum, a toast is shown and nothing is added. For example, 4 members plus 2 new ones
     * with a maximum of 5 gives 6 > 5, so the toast appears.
     */
    static void inviteMembers(List<Video> accounts) {
        if (ourInstance == null || accounts == null || accounts.size() == 0) {
            return;
        }
        if (ourInstance.mMembers == null) {
            ourInstance.mMembers = new ArrayList<>();
        }
        ArrayList<VideoMeetingMember> reList = new ArrayList<>();
        for (int i = 0; i < accounts.size(); i++) {
            Video account = accounts.get(i);
            if (account.isOutCall()) {
                return;
            }

            boolean isAdded = false;
            for (VideoMeetingMember member : ourInstance.mMembers) {
                if (member.getNumber().equals(account.getAccount())) {
                    isAdded = true;
                    break;
                }
            }
            if (isAdded) {
                continue;
            }
            VideoMeetingMember member = new VideoMeetingMember();
            member.setNumber(account.getAccount());
            member.setMobile(account.isOutCall());
            reList.add(member);
        }
        if (reList.size() + ourInstance.mMembers.size() > getMaxNum()) {
            ToastUtil.showMessage(R.string.invite_member_limlit_error);
            return;
        }
        // Only the newly added members are passed on, so people already in the meeting are not
        // invited again.
        ourInstance.mMembers.addAll(reList);
        ourInstance.doInviteMobileMember(reList);
    }

    /**
     * The setup manager is fetched again before each use instead of being cached once.
     */
    private static void initCall() {
        if (ourInstance != null) {
            ourInstance.mSetupMgr = ECDevice.getECVoIPSetupManager();
        }
    }

    static void trySwitchMute() {
        initCall();
        if (ourInstance != null && ourInstance.mSetupMgr != null) {
            // Toggles by reading the SDK's current mute state and writing back its opposite.
            ourInstance.mSetupMgr.setMute(!ourInstance.mSetupMgr.getMuteStatus());
        } else {
            LDLogger.e(TAG, "set mute error : CallSetInterface null");
        }
    }

    static void trySwitchSpeaker() {
        initCall();
        if (ourInstance != null && ourInstance.mSetupMgr != null) {
            ourInstance.mSetupMgr.enableLoudSpeaker(!ourInstance.mSetupMgr.getLoudSpeakerStatus());
        } else {
            LDLogger.e(TAG, "set hand free error : CallSetInterface null");
        }
    }

    /**
     * Sets the loudspeaker to an explicit state instead of toggling it.
     */
    static void trySwitchSpeaker(boolean speak) {
        initCall();
        if (ourInstance != null && ourInstance.mSetupMgr != null) {
            ourInstance.mSetupMgr.enableLoudSpeaker(speak);
        } else {
            LDLogger.e(TAG, "set hand free error : CallSetInterface null");
        }
    }

    /**
     * Reports false both when unmuted and when no setup manager is available.
     */
    static boolean getMuteStatus() {
        initCall();
        boolean result = false;
        if (ourInstance != null && ourInstance.mSetupMgr != null) {
            result = ourInstance.mSetupMgr.getMuteStatus();
        } else {
            LDLogger.e(TAG, "get mute error : CallSetInterface null");
        }
        return result;
    }

    static boolean getSpeakerStatus() {
        initCall();
        boolean result = false;
        if (ourInstance != null && ourInstance.mSetupMgr != null) {
            result = ourInstance.mSetupMgr.getLoudSpeakerStatus();
        } else {
            LDLogger.e(TAG, "get hand free error : CallSetInterface null");
        }
        return result;
    }

    /**
     * Returns the shared list object itself, so callers that modify it change the service's state.
     */
    public static List<VideoMeetingMember> getMembers() {
        return ourInstance == null ? null : ourInstance.mMembers;
    }

    /**
     * Returns member numbers in list order, or null for a missing or empty list; this is the list
     * given to onCreateSuccess.
     */
    private static List<String> getAcccountMembers() {
        List<VideoMeetingMember> members = getMembers();
        if (members == null || members.isEmpty()) {
            return null;
        }
        List<String> numbers = new ArrayList<String>();
        for (VideoMeetingMember member : members) {
            numbers.add(member.getNumber());
        }
        return numbers;
    }

    /**
     * Finds the local user by number. If the local user is missing, a new entry marked IN and as
     * speaker is inserted at index 0. Returns null only when the instance or list is absent.
     */
    static VideoMeetingMember self() {
        VideoMeetingMember mem = null;
        if (ourInstance != null && ourInstance.mMembers != null) {
            for (VideoMeetingMember member : ourInstance.mMembers) {
                if (member.getNumber().equals(AppMgr.getUserId())) {
                    return member;
                }
            }
            VideoMeetingMember selfMember = new VideoMeetingMember();
            selfMember.setNumber(AppMgr.getUserId());
            selfMember.type = VideoMeetingMember.Type.IN;
            selfMember.markSpeaker(true);
            ourInstance.mMembers.add(0, selfMember);
            pringMembers();
            mem = selfMember;
        }
        return mem;
    }

    private static String getMeetingNum() {
        return ourInstance == null ? null : ourInstance.mMeetingNo;
    }

    /**
     * Sends the create request for a multi-video meeting. On error code 200 the callback records
     * the start time and meeting number and then invites mMembers, unless the create listener
     * returns false. In both outcomes the UI hears onCreateMeeting with the success flag.
     */
    private static void createVideoMeeting(ECMeetingManager.ECCreateMeetingParams params) {
        ECMeetingManager meetingManager = ECDevice.getECMeetingManager();
        if (meetingManager == null) {
            LDLogger.e(TAG, "meetingManager == null ");
            return;
        }
        if (ourInstance != null) {
            meetingManager.setOnMeetingListener(ourInstance.mCallback);
        }
        final ECMeetingManager.ECMeetingType mMeetingType = ECMeetingManager.ECMeetingType.MEETING_MULTI_VIDEO;

        if (ourInstance != null) {
            // The capture view and frame listener are re-applied to the SDK right before the
            // create request.
            ourInstance.setCaptureView();
        }
        meetingManager.createMultiMeetingByType(params, mMeetingType, new ECMeetingManager.OnCreateOrJoinMeetingListener() {
            @Override
            public void onCreateOrJoinMeeting(ECError error, String meetingNo) {
                LDLogger.e(TAG, "onCreateOrJoinMeeting " + error.errorCode + "=" + meetingNo + " time is  "+System.currentTimeMillis());
                if (error.errorCode == 200 && ourInstance != null) {
                    ourInstance.mDuration = System.currentTimeMillis();
                    ourInstance.mMeetingNo = meetingNo;
                    boolean ifNeed = true;
                    // A listener returning false skips the built-in invitation of the stored
                    // members.
                    if(ourInstance.mVideoMeetingParams != null && ourInstance.mVideoMeetingParams.mVideoMeetingCreateListener != null){
                        ifNeed = ourInstance.mVideoMeetingParams.mVideoMeetingCreateListener.onCreateSuccess(meetingNo,getAcccountMembers());
                    }
                    LogUtil.w(TAG,"createVideoMeeting success , whether need invite members :" + ifNeed);
                    if(ifNeed)
                        ourInstance.doInviteMobileMember(ourInstance.mMembers);
                }
                if (ourInstance != null && ourInstance.mUIStub != null) {
                    ourInstance.mUIStub.onCreateMeeting(error.errorCode == 200);
                }
            }
        });
    }

    /**
     * Splits the given members into phone numbers and VoIP accounts, skipping null entries and the
     * local user. It sends at most one invite request per group. Nothing is sent without a meeting
     * number. Only the VoIP request carries the listToString extdata payload.
     */
    public void doInviteMobileMember(final List<VideoMeetingMember> beMembers) {
        ECMeetingManager meetingManager = ECDevice.getECMeetingManager();
        LogUtil.d(TAG, "doInviteMobileMember meetingManager:" +meetingManager);
        if (meetingManager == null || beMembers == null || beMembers.size() == 0 || BackwardSupportUtil.isNullOrNil(mMeetingNo)) {
            return;
        }
        List<String> net = new ArrayList<>();
        List<String> phone = new ArrayList<>();
        for (VideoMeetingMember member : beMembers) {
            if (member == null || member.getNumber().equals(AppMgr.getUserId())) {
                // skip self
                continue;
            }
            if (member.isMobile()) {
                phone.add(member.getNumber());
            } else {
                net.add(member.getNumber());
            }
        }
        if (!phone.isEmpty()) {
            String[] mobile = phone.toArray(new String[0]);
            // The third argument is true for the phone group, and the fourth is the negated
            // all-mute setting.
            meetingManager.inviteMembersJoinToMeeting(mMeetingNo, mobile, true, !isOpenAllUserMute(), true, AppMgr.getUserId(), null, null, new ECMeetingManager.OnInviteMembersJoinToMeetingListener() {
                @Override
                public void onInviteMembersJoinToMeeting(ECError error, String s) {
                    LDLogger.d(TAG, "doInviteMobileMember Phone" + error.errorCode);
                    if (ourInstance != null && ourInstance.mUIStub != null) {
                        // The UI receives VAR_RE_INVITE with the meeting number whatever the error
                        // code, so it can refresh after either result.
                        ourInstance.mUIStub.onMeetingEvent(MeetingEvent.VAR_RE_INVITE, mMeetingNo);
                    }
                }
            });
        }

        if (!net.isEmpty()) {
            String[] voip = net.toArray(new String[0]);
            meetingManager.inviteMembersJoinToMeeting(mMeetingNo, voip, false, !isOpenAllUserMute(), true, AppMgr.getUserId(), listToString(getMembers()), null, new ECMeetingManager.OnInviteMembersJoinToMeetingListener() {
                @Override
                public void onInviteMembersJoinToMeeting(ECError error, String s) {
                    LDLogger.d(TAG, "doInviteMobileMember Net" + error.errorCode);
                    if (ourInstance != null && ourInstance.mUIStub != null) {
                        ourInstance.mUIStub.onMeetingEvent(MeetingEvent.VAR_RE_INVITE, mMeetingNo);
                    }
                }
            });
        }
    }

    /**
     * Invites one member by number. The member is marked INVITE before the request is sent, and
     * the UI event carries the member's number instead of the meeting number.
     */
    static void startInviteSingleMember(final VideoMeetingMember account) {
        if (ourInstance == null) {
            return;
        }
        ECMeetingManager meetingManager = ECDevice.getECMeetingManager();
        if (meetingManager == null || BackwardSupportUtil.isNullOrNil(ourInstance.mMeetingNo)) {
            return;
        }
        account.type = VideoMeetingMember.Type.INVITE;
        String[] members = {account.getNumber()};
        meetingManager.inviteMembersJoinToMeeting(ourInstance.mMeetingNo, members, account.isMobile(), !isOpenAllUserMute(), true, AppMgr.getUserId(), listToString(getMembers()), null, new ECMeetingManager.OnInviteMembersJoinToMeetingListener() {
            @Override
            public void onInviteMembersJoinToMeeting(ECError error, String s) {
                LDLogger.d(TAG, "doInviteMobileMember " + error.errorCode);
                if (ourInstance != null && ourInstance.mUIStub != null) {
                    ourInstance.mUIStub.onMeetingEvent(MeetingEvent.VAR_RE_INVITE, account.getNumber());
                }
            }
        });
    }

    static boolean doForbidOptMember(final VideoMeetingMember member, final boolean SpeakOpt) {
        // Defaults to the MEETING_MULTI_VOICE type when none is given.
        return doForbidOptMember(member, SpeakOpt, ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE);
    }

    /**
     * SpeakOpt true maps to MUTE_OFF, letting the member speak, and false maps to MUTE_ON. Without
     * a manager or meeting number it returns false but still fires VAR_SPEAK_OPT. Otherwise it
     * returns true once the request is sent, before the result is known.
     */
    static boolean doForbidOptMember(final VideoMeetingMember member, final boolean SpeakOpt,
                                     final ECMeetingManager.ECMeetingType type) {
        ECMeetingManager meetingManager = ECDevice.getECMeetingManager();
        boolean result = false;
        if (meetingManager == null || ourInstance == null || BackwardSupportUtil.isNullOrNil(ourInstance.mMeetingNo)) {
            if (ourInstance != null && ourInstance.mUIStub != null) {
                ourInstance.mUIStub.onMeetingEvent(MeetingEvent.VAR_SPEAK_OPT, member.getNumber());
            }
            return result;
        }
        ECVoipAccount account = new ECVoipAccount();
        account.setAccount(member.getNumber());
        account.setIsVoip(!member.isMobile());
        final ECMeetingManager.ECSpeakListenType sListenType = SpeakOpt ? ECMeetingManager.ECSpeakListenType.MUTE_OFF :
                ECMeetingManager.ECSpeakListenType.MUTE_ON;
        meetingManager.setMemberSpeakListen(account, sListenType, ourInstance.mMeetingNo, type,
                new ECMeetingManager.OnSetMemberSpeakListenListener() {
                    @Override
                    public void onSetMemberSpeakListenResult(ECError error, String s) {
                        // The reply is matched to a member by the returned number s. Code 200
                        // updates that member's speaker flag; another code posts a failure
                        // message. VAR_SPEAK_OPT is fired in both cases.
                        for (VideoMeetingMember mem : ourInstance.mMembers) {
                            if (mem == null || !mem.getNumber().equals(s)) {
                                continue;
                            }
                            if (error.errorCode == 200) {
                                mem.markSpeaker(sListenType == ECMeetingManager.ECSpeakListenType.MUTE_OFF);
                            } else if (ourInstance != null && ourInstance.mUIStub != null) {
                                ourInstance.mUIStub.onMeetingMsg(SDKCoreHelper.getContext()
                                        .getString(R.string.ld_speakOpt_member_fail, mem.getNumber()));
                            }
                            break;
                        }
                        if (ourInstance != null && ourInstance.mUIStub != null) {
                            ourInstance.mUIStub.onMeetingEvent(MeetingEvent.VAR_SPEAK_OPT,member.getNumber());
                        }
                    }
                });
        return true;
    }

    static void doRemoveMember(VideoMeetingMember member) {
        // Defaults to the MEETING_MULTI_VOICE type when none is given.
        doRemoveMember(member, ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE);
    }

    static void doRemoveMember(final VideoMeetingMember account, final ECMeetingManager.ECMeetingType type) {
        ECMeetingManager meetingManager = ECDevice.getECMeetingManager();
        if (meetingManager == null || ourInstance == null || BackwardSupportUtil.isNullOrNil(ourInstance.mMeetingNo)) {
            return;
        }
        // A member already marked EXIT is dropped locally without a server request, and the UI is
        // told at once.
        if (account.type == VideoMeetingMember.Type.EXIT) {
            if (ourInstance != null) {
                ourInstance.markMemberRemove(account.getNumber());
            }
            if (ourInstance != null && ourInstance.mUIStub != null) {
                ourInstance.mUIStub.onMeetingEvent(MeetingEvent.VAR_REMOVE_MEMBER,
                        account.getNumber());
            }
            return;
        }
        meetingManager.removeMemberFromMultiMeetingByType(type, ourInstance.mMeetingNo, account.getNumber(), account.isMobile(),
                new ECMeetingManager.OnRemoveMemberFromMeetingListener() {
                    @Override
                    public void onRemoveMemberFromMeeting(ECError error, String s) {
                        for (VideoMeetingMember mem : ourInstance.mMembers) {
                            if (mem == null || !mem.getNumber().equals(s)) {
                                continue;
                            }
                            // A successful removal marks the matched member SHOT_OFF but leaves it
                            // in the list; markMemberRemove is the path that deletes entries.
                            if (error.errorCode == 200) {
                                mem.type = VideoMeetingMember.Type.SHOT_OFF;
                            } else if (ourInstance != null && ourInstance.mUIStub != null) {
                                ourInstance.mUIStub.onMeetingMsg(SDKCoreHelper.getContext()
                                        .getString(R.string.ld_remove_member_fail, mem.getNumber()));
                            }
                            break;
                        }
                        if (ourInstance != null && ourInstance.mUIStub != null) {
                            ourInstance.mUIStub.onMeetingEvent(MeetingEvent.VAR_REMOVE_MEMBER,
                                    s);
                        }
                    }
                });
    }

    /**
     * For an incoming call, the call is released and the state is cleared 2000 ms later on the UI
     * thread. Otherwise the meeting is deleted through exitMeetingInner. If ECCALL_RELEASED also
     * reaches OnCallListener, markMeetingDel runs twice, but the second run finds mUIStub null and
     * sends no second VAR_DELETE.
     */
    static void exitMeeting() {
        LogUtil.i(TAG, "exitMeeting isIncoming : " +isIncoming());
        if (isIncoming()) {
            ECVoIPCallManager callMgr = ECDevice.getECVoIPCallManager();
            LogUtil.i(TAG, "exitMeeting isIncoming true ,callMgr:" +callMgr);
            if (callMgr != null && ourInstance != null) {
                callMgr.releaseCall(ourInstance.mCallId);
            }
            ECHandlerHelper.postDelayedRunnOnUI(new Runnable() {
                @Override
                public void run() {
                    if (ourInstance != null) {
                        ourInstance.markMeetingDel();
                    }
                }
            }, 2000);
        } else {
            exitMeetingInner();
        }
    }

    /**
     * With no manager or meeting number, it only sends VAR_DELETE so the screen can close.
     * Otherwise it requests deletion of the meeting. Success tears the state down through
     * markMeetingDel; failure shows a retry message and sends event -1 with state kept.
     */
    private static void exitMeetingInner() {
        LogUtil.i(TAG, " exitMeetingInner ");
        ECMeetingManager meetingManager = ECDevice.getECMeetingManager();
        LogUtil.i(TAG, " exitMeetingInner meetingManager:"+meetingManager+",ourInstance:"
                +ourInstance+",meetingNo:"+(ourInstance == null ? " null ": ourInstance.mMeetingNo));
        if (meetingManager == null || ourInstance == null || BackwardSupportUtil.isNullOrNil(ourInstance.mMeetingNo)) {
            if (ourInstance != null && ourInstance.mUIStub != null) {
                ourInstance.mUIStub.onMeetingEvent(MeetingEvent.VAR_DELETE, null);
            }
            return;
        }
        // The flag is set before the request so that a CUT message arriving during deletion leads
        // markMeetingCut to teardown instead of a reconnect prompt.
        ourInstance.mDissmissMeeting = true;
        meetingManager.deleteMultiMeetingByType(ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE, ourInstance.mMeetingNo, new ECMeetingManager.OnDeleteMeetingListener() {
            @Override
            public void onMeetingDismiss(ECError error, String s) {
                LogUtil.i(TAG, "onMeetingDismiss error:" +error+",meetingNo:"+s);
                ourInstance.mDissmissMeeting = false;
                if (ourInstance != null) {
                    if (error.errorCode == 200) {
                        ourInstance.markMeetingDel();
                    } else if (ourInstance.mUIStub != null) {
                        ourInstance.mUIStub.onMeetingMsg("退出会议失败，请稍后重试");
                        ourInstance.mUIStub.onMeetingEvent(-1, null);
                    }
                }
            }
        });
    }

    /**
     * Listeners are registered again first so that the resulting release event reaches
     * OnCallListener, which clears the state through markMeetingDel.
     */
    static void rejectMeetingInvite() {
        ECVoIPCallManager callMgr = ECDevice.getECVoIPCallManager();
        if (callMgr == null || ourInstance == null || BackwardSupportUtil.isNullOrNil(ourInstance.mCallId)) {
            return;
        }
        ourInstance.initCallEvent();
        callMgr.rejectCall(ourInstance.mCallId, 3);
    }

    /**
     * Registering listeners before accepting lets ECCALL_ANSWERED record the start time and report
     * onCreateMeeting(true) to the UI.
     */
    static void acceptMeetingInvite() {
        ECVoIPCallManager callMgr = ECDevice.getECVoIPCallManager();
        if (callMgr == null || ourInstance == null || BackwardSupportUtil.isNullOrNil(ourInstance.mCallId)) {
            return;
        }
        ourInstance.initCallEvent();
        callMgr.acceptCall(ourInstance.mCallId);
    }

    /**
     * Builds the create parameters: a name formed from the user id, an empty password, auto join
     * and auto delete enabled, auto close disabled, and the square size equal to getMaxNum.
     */
    private static ECMeetingManager.ECCreateMeetingParams createVideoMeeting() {
        //创建会议参数配置类：参考api
        ECMeetingManager.ECCreateMeetingParams.Builder builder = new ECMeetingManager.ECCreateMeetingParams.Builder();
        builder.setMeetingName(AppMgr.getUserId() + "的会议").setMeetingPwd("")
                .setIsAutoClose(false)
                .setIsAutoJoin(true)
                .setVoiceMod(ECMeetingManager.ECCreateMeetingParams.ToneMode.values()[1])
                .setIsAutoDelete(true)
                .setSquare(getMaxNum());
        return builder.create();
    }

    /**
     * Merges the server's member list into mMembers. Matching numbers are updated to IN with
     * address, speak and frame state; unknown numbers are appended. Local entries missing from the
     * reply are left untouched. VAR_MEETING_INIT is sent only for a successful, non-empty reply.
     */
    static void queryMeetingMembers( ) {
        ECMeetingManager meetingManager = ECDevice.getECMeetingManager();
        if(meetingManager == null || ourInstance == null || BackwardSupportUtil.isNullOrNil(ourInstance.mMeetingNo)){
            return ;
        }
        meetingManager.queryMeetingMembersByType(ourInstance.mMeetingNo, ECMeetingManager.ECMeetingType.MEETING_MULTI_VIDEO, new ECMeetingManager.OnQueryMeetingMembersListener<ECVideoMeetingMember>() {
            @Override
            public void onQueryMeetingMembers(ECError error, List<ECVideoMeetingMember> members) {
                LogUtil.d(TAG,"[queryMeetingMembers][onQueryMeetingMembers] "+error.toString()+",membersSize:"+(members != null ?members.size() + "": " null list"));
                if(error.errorCode == 200 && members != null && !members.isEmpty() && ourInstance != null && ourInstance.mMembers != null){
                    for (ECVideoMeetingMember item : members) {
                        LogUtil.e("onReceiveVideoMeetingMsg Query" + item.getNumber());
                        boolean find = false;
                        for (VideoMeetingMember member : ourInstance.mMembers) {
                            if (member.getNumber().equals(item.getNumber())) {
                                find = true;
                                member.type = VideoMeetingMember.Type.IN;
                                member.ip = item.getIp();
                                member.port = item.getPort();
                                member.markSpeaker(item.getForbid().canSpeak());
                                member.markFrame(item.isPublish());
                                break;
                            }
                        }
                        if (!find) {
                            VideoMeetingMember member = new VideoMeetingMember();
                            member.setNumber(item.getNumber());
                            member.type = VideoMeetingMember.Type.IN;
                            member.ip = item.getIp();
                            member.port = item.getPort();
                            member.markSpeaker(item.getForbid().canSpeak());
                            member.markFrame(item.isPublish());
                            ourInstance.mMembers.add(member);
                        }
                    }
                    LDLogger.e(TAG, "查询成功==="+ourInstance.mMembers.size());
                    pringMembers();
                    if (ourInstance != null && ourInstance.mUIStub != null) {
                        ourInstance.mUIStub.onMeetingEvent(MeetingEvent.VAR_MEETING_INIT, null);
                    }
                }
            }
        });
    }

    /**
     * The argument means "will mute": true stops publishing the local video and false starts it.
     */
    static void MuteCamera(boolean mWillMuteCamera) {
        if (!mWillMuteCamera) {
            startCapture();
        } else {
            stopCapture();
        }
    }

    /**
     * Asks the SDK to publish local video, retrying from obtainOnSelfVideoFrameChanged on error.
     * Each attempt increments mRetryCounts. Starting from 0, failed attempts raise it to 1, 2 and
     * 3, and the next call sees 3, resets it and reports "fail". At most three requests are
     * therefore sent.
     */
    private static void startCapture() {
        if (ourInstance != null) {
            if (ourInstance.mRetryCounts >= 3) {
                LDLogger.e(TAG, "startCapture retryCounts " + ourInstance.mRetryCounts);
                ourInstance.mRetryCounts = 0;
                if (ourInstance.mUIStub != null) {
                    ourInstance.mUIStub.onMeetingEvent(MeetingEvent.VAR_CAPTURE_START, "fail");
                }
                return;
            }
            ourInstance.mRetryCounts++;
            ECMeetingManager mgr = ECDevice.getECMeetingManager();
            if (mgr == null) {
                if (ourInstance.mUIStub != null) {
                    ourInstance.mUIStub.onMeetingEvent(MeetingEvent.VAR_CAPTURE_START, "fail");
                }
                return;
            }
            mgr.publishSelfVideoFrameInVideoMeeting(ourInstance.mMeetingNo, new ECMeetingManager.OnSelfVideoFrameChangedListener() {
                @Override
                public void onSelfVideoFrameChanged(boolean isPublish, ECError error) {
                    obtainOnSelfVideoFrameChanged(isPublish, error);
                }
            });
        }
    }

    /**
     * Requests a remote member's video into the given view, using the ip and port stored from
     * join, query or frame-action messages. Returns -1 without a manager; otherwise returns the
     * SDK's result.
     */
    public static int startRequestFrame(VideoMeetingMember member, View parent) {
        ECMeetingManager mgr = ECDevice.getECMeetingManager();
        if (mgr == null) {
            return -1;
        }
        return mgr.requestMemberVideoInVideoMeeting(getMeetingNum(), null, member.getNumber(), parent,
                member.ip, member.port, new OnMemberFrameChangedListener());

    }

    /**
     * Returns -1 without a manager; otherwise returns the SDK's result for cancelling that
     * member's video.
     */
    public static int cancelRequestFrame(VideoMeetingMember member) {
        ECMeetingManager mgr = ECDevice.getECMeetingManager();
        if (mgr == null) {
            return -1;
        }
        return mgr.cancelRequestMemberVideoInVideoMeeting(getMeetingNum(), null,
                member.getNumber(), new OnMemberFrameChangedListener());
    }

    /**
     * Mirror of startCapture for unpublishing, sharing the same counter and three-attempt limit,
     * with failures reported as VAR_CAPTURE_STOP "fail".
     */
    private static void stopCapture() {
        if (ourInstance.mRetryCounts >= 3) {
            LDLogger.e(TAG, "stopCapture retryCounts " + ourInstance.mRetryCounts);
            ourInstance.mRetryCounts = 0;
            if (ourInstance.mUIStub != null) {
                ourInstance.mUIStub.onMeetingEvent(MeetingEvent.VAR_CAPTURE_STOP, "fail");
            }
            return;
        }
        ourInstance.mRetryCounts++;
        ECMeetingManager mgr = ECDevice.getECMeetingManager();
        if (mgr == null) {
            if (ourInstance.mUIStub != null) {
                ourInstance.mUIStub.onMeetingEvent(MeetingEvent.VAR_CAPTURE_STOP, "fail");
            }
            return;
        }
        mgr.cancelPublishSelfVideoFrameInVideoMeeting(ourInstance.mMeetingNo, new ECMeetingManager.OnSelfVideoFrameChangedListener() {
            @Override
            public void onSelfVideoFrameChanged(boolean isPublish, ECError error) {
                obtainOnSelfVideoFrameChanged(isPublish, error);
            }
        });
    }

    /**
     * On an error it retries in the direction given by isPublish, so a failed publish calls
     * startCapture again and a failed unpublish calls stopCapture. On success it reports start or
     * stop to the UI and resets the counter for the next sequence.
     */
    private static void obtainOnSelfVideoFrameChanged(boolean isPublish, ECError error) {
        if (error.errorCode != 200) {
            if (isPublish) {
                startCapture();
            } else {
                stopCapture();
            }
            return;
        }
        if (ourInstance != null) {
            if (ourInstance.mUIStub != null) {
                ourInstance.mUIStub.onMeetingEvent(isPublish ? MeetingEvent.VAR_CAPTURE_START
                        : MeetingEvent.VAR_CAPTURE_STOP, null);
            }
            ourInstance.mRetryCounts = 0;
        }
    }


    /**
     * A new instance is created for each frame request. Replies for other meeting numbers, or
     * arriving with no UI view, are ignored. onRemoteSourceChanged fires only on success, while
     * obtainVideoFrameChange reports every outcome.
     */
    private static class OnMemberFrameChangedListener implements ECMeetingManager.OnMemberVideoFrameChangedListener {

        @Override
        public void onMemberVideoFrameChanged(boolean isRequest, ECError error, String meetingNo, String account) {
            LDLogger.i(TAG, "onMemberVideoFrameChanged isRequest "+isRequest+" meetingNo "+meetingNo+" account "+account);
            if (ourInstance == null || !ourInstance.equalsNo(meetingNo) || ourInstance.mUIStub == null) {
                return;
            }
            boolean success = error.errorCode == 200;
            ourInstance.mUIStub.obtainVideoFrameChange(isRequest, success, account);
            if (success) {
                ourInstance.mUIStub.onRemoteSourceChanged(isRequest, account);
            }
        }
    }

    /**
     * Requires a registered UI view. The capture view is built only once, and a camera init
     * failure is posted to the UI thread as VAR_VIDEO_PERMISSION "video". The same view is then
     * handed to the SDK setup manager and to the UI, and the frame listener is registered.
     */
    private void setCaptureView() {
        if (mUIStub == null) {
            return;
        }
        if (mCaptureView == null) {
            mCaptureView = new ECCaptureView(SDKCoreHelper.getContext());
            mCaptureView.setOnCameraInitListener(new OnCameraInitListener() {
                @Override
                public void onCameraInit(boolean success) {
                    if (!success) {
                        ECHandlerHelper.postRunnOnUI(new Runnable() {
                            @Override
                            public void run() {
                                if (ourInstance.mUIStub != null) {
                                    ourInstance.mUIStub.onMeetingEvent(MeetingEvent.VAR_VIDEO_PERMISSION, "video");
                                }
                            }
                        });
                    }
                }
            });
        }
        // 352 x 288
        mCaptureView.setResolution(101376);
        ECVoIPSetupManager setupManager = ECDevice.getECVoIPSetupManager();
        if (setupManager != null) {
            setupManager.setCaptureView(mCaptureView);
        }
        mUIStub.setCaptureView(mCaptureView);
        ECVoIPCallManager callMgr = ECDevice.getECVoIPCallManager();
        if (callMgr != null) {
            if (mOnFrameCallBack == null) {
                mOnFrameCallBack = new OnFrameCallBack();
            }
            callMgr.setOnFrameChangeListener(mOnFrameCallBack);
        }
    }

    /**
     * Drops the capture view and frame listener, then passes those now-null values to both SDK
     * managers to detach them. The next setCaptureView builds a fresh view.
     */
    private void releaseCaptureView() {
        if (mCaptureView != null) {
            mCaptureView = null;
        }
        mOnFrameCallBack = null;
        ECVoIPCallManager callMgr = ECDevice.getECVoIPCallManager();
        if (callMgr != null) {
            callMgr.setOnFrameChangeListener(mOnFrameCallBack);
        }
        ECVoIPSetupManager setupManager = ECDevice.getECVoIPSetupManager();
        if (setupManager != null) {
            setupManager.setCaptureView(mCaptureView);
        }
    }

    /**
     * Reuses the existing callback if present, so repeated calls register the same object.
     */
    private void initMeetingListener() {
        ECMeetingManager manager = ECDevice.getECMeetingManager();
        LDLogger.e(TAG, "initMeetingListener mCallback:"+mCallback+",manager:"+manager);
        if(manager != null) {
            if (mCallback == null) {
                mCallback = new MeetingCallback();
            }
            manager.setOnMeetingListener(mCallback);
        }
    }

    /**
     * The SDK listener is cleared only when a manager exists; the local callback reference is
     * dropped in the same branch.
     */
    private void unInitMeetingListener(){
        ECMeetingManager manager = ECDevice.getECMeetingManager();
        LDLogger.e(TAG, "unInitMeetingListener mCallback:"+mCallback+",manager:"+manager);
        if(manager != null){
            if(mCallback != null){
                mCallback = null;
            }
            manager.setOnMeetingListener(null);
        }
    }

    /**
     * Registers both meeting and call listeners. Calling it again reuses the existing listener
     * objects.
     */
    private void initCallEvent() {
        initMeetingListener();
        ECVoIPCallManager callMgr = ECDevice.getECVoIPCallManager();
        if (callMgr != null) {
            if (mOnCallListener == null) {
                mOnCallListener = new OnCallListener();
            }
            callMgr.setOnVoIPCallListener(mOnCallListener);
        }
    }

    private void unInitCallEvent() {
        // 反注册
        unInitMeetingListener();
        ECVoIPCallManager callMgr = ECDevice.getECVoIPCallManager();
        if (callMgr != null) {
            if (mOnCallListener != null) {
                mOnCallListener = null;
            }
            callMgr.setOnVoIPCallListener(null);
        }
    }

    /**
     * Inner class that works directly on the enclosing instance's mMembers and mUIStub. It turns
     * server meeting messages into member state changes and UI events.
     */
    private class MeetingCallback implements OnMeetingListener {

        /**
         * Only the first number in whos is handled. The match is marked EXIT, has rendering turned
         * off, produces an exit message and is then removed from the list. With no match,
         * remove(null) leaves the list unchanged.
         */
        private void markMemberExit(String[] whos) {
            if (whos == null || whos.length <= 0) {
                return;
            }
            VideoMeetingMember remove = null;
            for (VideoMeetingMember member : mMembers) {
                if (member == null || !member.getNumber().equals(whos[0])) {
                    continue;
                }
                member.type = VideoMeetingMember.Type.EXIT;
                member.setRender(false);
                remove = member;
                if (mUIStub != null) {
                    mUIStub.onMeetingMsg(SDKCoreHelper
                            .getContext()
                            .getString(R.string.ld_msg_exit, getNickName(member.getNumber())));
                }
                break;
            }
            if (mMembers != null) {
                mMembers.remove(remove);
            }
        }

        /**
         * Marks the member FORBID_OPT with the new speak flag. A chat-style message is shown only
         * when the target is the local user.
         */
        private void markMemberSpkOpt(String whos, boolean canSpeak) {
            if (BackwardSupportUtil.isNullOrNil(whos)) {
                return;
            }
            for (VideoMeetingMember member : mMembers) {
                if (member == null || !member.getNumber().equals(whos)) {
                    continue;
                }
                member.type = VideoMeetingMember.Type.FORBID_OPT;
                member.markSpeaker(canSpeak);
                if (whos.equals(AppMgr.getUserId())) {
                    int id = canSpeak
                            ? R.string.ld_conf_txt_enter_be_unmuted_mine
                            : R.string.ld_conf_txt_enter_be_muted_mine;
                    if (mUIStub != null) {
                        mUIStub.onMeetingMsg(SDKCoreHelper.getContext().getString(id));
                    }
                }
                break;
            }
        }

        /**
         * The rejecting member is marked UN_ACCEPT but stays in the list.
         */
        private void markMemberReject(String whos) {
            if (BackwardSupportUtil.isNullOrNil(whos)) {
                return;
            }

            for (VideoMeetingMember member : mMembers) {
                if (member == null || !member.getNumber().equals(whos)) {
                    continue;
                }
                member.type = VideoMeetingMember.Type.UN_ACCEPT;
                if (mUIStub != null) {
                    mUIStub.onMeetingMsg(SDKCoreHelper.getContext()
                            .getString(R.string.ld_msg_reject, getNickName(whos)));
                }
                break;
            }
        }

        @Override
        public void onVideoRatioChanged(VideoRatio videoRatio) {
            if (mUIStub != null) {
                mUIStub.onRemoteSourceChanged(true, videoRatio.getAccount());
            }
        }

        @Override
        public void onReceiveInterPhoneMeetingMsg(ECInterPhoneMeetingMsg ecInterPhoneMeetingMsg) {

        }

        @Override
        public void onReceiveVoiceMeetingMsg(ECVoiceMeetingMsg centerMsg) {

        }

        @Override
        public void onReceiveVideoMeetingMsg(ECVideoMeetingMsg msg) {
            LogUtil.i(TAG,"onReceiveVideoMeetingMsg msg:"+msg);
            synchronized (VideoMeetingService.class) {
                if (ourInstance == null) {
                    return;
                }
                if (getVideoMeetingCallBack() != null) {
                    getVideoMeetingCallBack().onReceiveVideoMeetingMsg(msg);
                }
                if(msg != null && equalsNo(msg.getMeetingNo())) {
                    int share = -1;
                    String who = null;
                    // A known joiner becomes IN with the message's address and frame state and
                    // keeps its current speak flag. An unknown joiner is appended with its mobile
                    // flag, and no join message is shown for it.
                    if (msg.getMsgType() == ECVideoMeetingMsg.ECVideoMeetingMsgType.JOIN) {// 收到入会
                        share = MeetingEvent.VAR_JOIN;
                        ECVideoMeetingJoinMsg joinMsg = (ECVideoMeetingJoinMsg) msg;
                        String[] whos = joinMsg.getWhos();
                        if (whos != null && whos.length > 0) {
                            LogUtil.e("onReceiveVideoMeetingMsg " + whos[0]);
                            who = whos[0];
                            boolean find = false;
                            for (VideoMeetingMember member : ourInstance.mMembers) {
                                if (member == null || !member.getNumber().equals(whos[0])) {
                                    continue;
                                }
                                member.type = VideoMeetingMember.Type.IN;
                                member.ip = joinMsg.getIp();
                                member.port = joinMsg.getPort();
                                member.markSpeaker(member.canSpeaker());
                                member.markFrame(joinMsg.isPublish());
                                if (mUIStub != null) {
                                    mUIStub.onMeetingMsg(SDKCoreHelper.getContext().
                                            getString(R.string.ld_msg_join, getNickName(member.getNumber())));
                                }
                                find = true;
                                break;
                            }
                            if (!find) {
                                VideoMeetingMember member = new VideoMeetingMember();
                                member.setNumber(who);
                                member.type = VideoMeetingMember.Type.IN;
                                member.ip = joinMsg.getIp();
                                member.port = joinMsg.getPort();
                                member.markFrame(joinMsg.isPublish());
                                member.setMobile(joinMsg.isMobile());
                                if (ourInstance.mMembers != null) {
                                    ourInstance.mMembers.add(member);
                                }
                            }
                        }
                        pringMembers();
                    } else if (msg.getMsgType() == ECVideoMeetingMsg.ECVideoMeetingMsgType.EXIT) {// 成员退出会议
                        share = MeetingEvent.VAR_EXIT;
                        ECVideoMeetingExitMsg exitMsg = (ECVideoMeetingExitMsg) msg;
                        // Only the first listed number is used as the event subject.
                        who = exitMsg.getWhos()[0];
                        markMemberExit(exitMsg.getWhos());
                    } else if (msg.getMsgType() == ECVideoMeetingMsg.ECVideoMeetingMsgType.CUT) {// 对方掉线
                        // markMeetingCut either offers to reconnect or tears the meeting down.
                        markMeetingCut();
                        share = MeetingEvent.VAR_CUT;
                    } else if (msg.getMsgType() == ECVideoMeetingMsg.ECVideoMeetingMsgType.DELETE) {// 会议被解散
                        // markMeetingDel already sends VAR_DELETE and then nulls mUIStub, so the
                        // shared event call below is skipped for this type.
                        markMeetingDel();
                        share = MeetingEvent.VAR_DELETE;
                    } else if (msg.getMsgType() == ECVideoMeetingMsg.ECVideoMeetingMsgType.REMOVE_MEMBER) {// 踢人
                        ECVideoMeetingRemoveMemberMsg removeMsg = (ECVideoMeetingRemoveMemberMsg) msg;
                        markMemberRemove(who = removeMsg.getWho());
                        share = MeetingEvent.VAR_REMOVE_MEMBER;
                    } else if (msg.getMsgType() == ECVideoMeetingMsg.ECVideoMeetingMsgType.SPEAK_OPT) {// 禁言解禁
                        ECVideoMeetingMemberForbidOpt forbidOptMsg = (ECVideoMeetingMemberForbidOpt) msg;
                        who = forbidOptMsg.getWho();
                        // The new speak permission comes from the message's forbid state.
                        markMemberSpkOpt(who, forbidOptMsg.getForbid().canSpeak());
                        share = MeetingEvent.VAR_SPEAK_OPT;
                    } else if (msg.getMsgType() == ECVideoMeetingMsg.ECVideoMeetingMsgType.REJECT) {// 邀请被拒
                        ECVideoMeetingRejectMsg rejectMsg = (ECVideoMeetingRejectMsg) msg;
                        who = rejectMsg.getWho();
                        markMemberReject(who);
                        share = MeetingEvent.VAR_REJECT_INVITE;
                    } else if (msg.getMsgType() == ECVideoMeetingMsg.ECVideoMeetingMsgType.VIDEO_FRAME_ACTION) {
                        share = MeetingEvent.VAR_VIDEO_FRAME_ACTION;
                        ECVideoMeetingVideoFrameActionMsg actionMsg = (ECVideoMeetingVideoFrameActionMsg) msg;
                        who = actionMsg.getWho();
                        if (!BackwardSupportUtil.isNullOrNil(who)) {
                            for (VideoMeetingMember member : mMembers) {
                                if (member == null || !member.getNumber().equals(who)) {
                                    continue;
                                }
                                member.markFrame(actionMsg.isPublish());
                                member.ip = actionMsg.getIp();
                                member.port = actionMsg.getPort();
                                if (mUIStub != null) {
                                    int id = actionMsg.isPublish()
                                            ? R.string.ld_msg_frame_open
                                            : R.string.ld_msg_frame_close;
                                    mUIStub.onRemoteSourceChanged(actionMsg.isPublish(), who);
                                    mUIStub.onMeetingMsg(SDKCoreHelper.getContext()
                                            .getString(id, getNickName(who)));
                                }
                                break;
                            }
                        }

                    }
                    if (mUIStub != null) {
                        mUIStub.onMeetingEvent(share, who);
                    }
                }else{
                    LogUtil.e(TAG,"msg is null or msgMeetingNo equalsNo current meetingNo "+(msg == null ?" null msg ":msg.getMeetingNo())
                    +",currentMeetingNO:"+ourInstance.mMeetingNo);
                }
            }
        }

        @Override
        public void onMeetingPermission(String permission) {
            if("android.permission.RECORD_AUDIO".equals(permission) && mUIStub != null){
                mUIStub.onMeetingEvent(MeetingEvent.VAR_VIDEO_PERMISSION, "voice");
            }
        }
    }

    /**
     * Routes decoded frames to the UI. An empty uri is treated as the local preview and reported
     * under the local user id, and any other uri goes to the remote-frame handler.
     */
    private class OnFrameCallBack implements ECVoIPCallManager.OnFrameChangeListener {

        @Override
        public void onRemoteVideoFrameEvent(String uri, byte[] frame, int width, int height,
                                            int ratio) {
            if (ourInstance == null || ourInstance.mUIStub == null) {
                return;
            }
            if (BackwardSupportUtil.isNullOrNil(uri)) {
                ourInstance.mUIStub.onSelfVideoFrameEvent(AppMgr.getUserId(), frame, width, height, ratio);
            } else {
                ourInstance.mUIStub.onRemoteVideoFrameEvent(uri, frame, width, height, ratio);
            }

        }
    }

    /**
     * Only three call states are acted on: released, answered and audio-permission.
     */
    private class OnCallListener implements ECVoIPCallManager.OnVoIPListener {

        @Override
        public void onDtmfReceived(String s, char c) {

        }

        @Override
        public void onCallEvents(ECVoIPCallManager.VoIPCall voipCall) {
            if (voipCall == null) {
                return;
            }
            ECVoIPCallManager.ECCallState mState = voipCall.callState;
            LDLogger.e("VOIP 状态=" + mState.name());
            // A released call, whether rejected, hung up or ended remotely, resets all meeting
            // state.
            if (mState == ECVoIPCallManager.ECCallState.ECCALL_RELEASED) {
                markMeetingDel();
            } else if (mState == ECVoIPCallManager.ECCallState.ECCALL_ANSWERED) {
                // Answering an incoming call sets the start time, which makes inMeeting true and
                // starts getDuration counting.
                if (ourInstance != null) {
                    ourInstance.mDuration = System.currentTimeMillis();
                }
                if (ourInstance != null && ourInstance.mUIStub != null) {
                    ourInstance.mUIStub.onCreateMeeting(true);
                }
            } else if(mState == ECVoIPCallManager.ECCallState.ECCALL_AUDIO_PERMISSION){
                if (mUIStub != null) {
                    mUIStub.onMeetingEvent(MeetingEvent.VAR_VIDEO_PERMISSION, "voice");
                }
            }
        }

        @Override
        public void onSwitchCallMediaTypeRequest(String s, ECVoIPCallManager.CallType type) {

        }

        @Override
        public void onVideoRatioChanged(VideoRatio videoRatio) {

        }

        @Override
        public void onSwitchCallMediaTypeResponse(String s, ECVoIPCallManager.CallType type) {

        }

        @Override
        public void onMediaDestinationChanged(VoipMediaChangedInfo voipMediaChangedInfo) {

        }
    }

    /**
     * Logs each member number, for debugging only.
     */
    public static void pringMembers() {
        for (int i = 0; i < ourInstance.mMembers.size(); i++) {
            VideoMeetingMember member = ourInstance.mMembers.get(i);
            LDLogger.e(TAG, "print members is " + member.getNumber());
        }
    }

    /**
     * Marks the removed member SHOT_OFF, turns off rendering, posts a message with its nickname
     * and deletes the entry from the list.
     */
    private void markMemberRemove(String whos) {
        if (BackwardSupportUtil.isNullOrNil(whos)) {
            return;
        }
        VideoMeetingMember remove = null;
        for (VideoMeetingMember member : mMembers) {
            if (member == null || !member.getNumber().equals(whos)) {
                continue;
            }
            member.type = VideoMeetingMember.Type.SHOT_OFF;
            member.setRender(false);
            remove = member;
            if (mUIStub != null) {
                mUIStub.onMeetingMsg(SDKCoreHelper.getContext()
                        .getString(R.string.ld_msg_remove, getNickName(whos)));
            }
            break;
        }
        if (mMembers != null) {
            mMembers.remove(remove);
        }
    }

    /**
     * Offers a choice after the connection drops; nothing is shown if the activity is already
     * finishing.
     */
    private void showNetworkUnavailable(Activity ctx) {
        if (ctx.isFinishing()) {
            LogUtil.e(TAG, "showNetworkUnavailable activity isFinishing is true. ");
            return;
        }
        CCPAlertBuilder builder = new CCPAlertBuilder(ctx);
        builder.setTitle(R.string.app_tip);
        builder.setMessage(R.string.no_networkinfo);
        builder.setPositiveButton(R.string.app_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.d(TAG, "showNetworkUnavailable cancel");
                // Rejoins the stored meeting number with an empty password. joinMeeting only shows
                // a toast with the result and does not update the stored state.
                joinMeeting(mMeetingNo, "");
            }
        });

        builder.setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.d(TAG, "showNetworkUnavailable cancel");
                // Cancelling ends the meeting locally through markMeetingDel.
                markMeetingDel();
            }
        });

        CCPAlertDialog create = builder.create();
        create.show();

    }

    /**
     * A reconnect dialog is offered only for a meeting this side created (no call id) that is not
     * being dismissed, and the UI view is cast to Activity for it. In every other case the state
     * is torn down.
     */
    private void markMeetingCut() {
        if (ourInstance != null) {
            LogUtil.w(TAG,"markMeetingCut CUT isDissmissMeeting:" +ourInstance.mDissmissMeeting);
            if(ourInstance.mCallId == null && !ourInstance.mDissmissMeeting) {
                showNetworkUnavailable((Activity) ourInstance.mUIStub);
            }else{
                markMeetingDel();
            }
        }
    }

    /**
     * The order matters: the UI is told VAR_DELETE while mUIStub is still set, and only then are
     * listeners, members, capture view, ids and start time reset and the notification cancelled.
     * After this, inMeeting, isIncoming and isBusy all return false.
     */
    private void markMeetingDel() {
        if (ourInstance != null) {
            if (mUIStub != null) {
                mUIStub.onMeetingEvent(MeetingEvent.VAR_DELETE, null);
            }
            unInitCallEvent();
            if (ourInstance.mMembers != null) {
                ourInstance.mMembers.clear();
            }
            ourInstance.releaseCaptureView();
            ourInstance.mCallId = null;
            ourInstance.mCaller = null;
            ourInstance.mDuration = -1L;
            ourInstance.mMeetingNo = null;
            ourInstance.mUIStub = null;
            CallNotificationMgr.cancelNotification(SDKCoreHelper.getContext());
        }
    }

    /**
     * Loose match between a message's number and the stored one. For example, stored "12" and
     * message "x12y" gives true through contains. Returns false when no meeting number is stored.
     */
    private boolean equalsNo(String meetingNo) {
        return !BackwardSupportUtil.isNullOrNil(mMeetingNo)
                &&(meetingNo.startsWith(mMeetingNo) ||  mMeetingNo.endsWith(meetingNo) || meetingNo.contains(mMeetingNo));
    }

    /**
     * The list is checked only for emptiness; its members are not written. The result is JSON
     * holding just extdata, and on Android a null extData makes put drop the key, giving "{}".
     */
    public static String listToString(List<VideoMeetingMember> srcArray) {
        if(srcArray == null || srcArray.isEmpty()){
            return null;
        }
        JSONObject jsonObject;
        jsonObject = new JSONObject();
        try {
            jsonObject.put("extdata",getExtData());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加入已存在的多方会议
     *
     * @param meetingNum   会议号
     * @param meetingPwd   会议密码
     */
    public static void joinMeeting(String meetingNum, String meetingPwd) {
        // Does nothing without a meeting manager. The outcome is shown only as a toast, without
        // recording a meeting number or start time.
        ECMeetingManager meetingManager = ECDevice.getECMeetingManager();
        if(meetingManager!= null){
            meetingManager.joinMeetingByType(meetingNum, meetingPwd, ECMeetingManager.ECMeetingType.MEETING_MULTI_VIDEO, new ECMeetingManager.OnCreateOrJoinMeetingListener() {
                                        @Override
                                        public void onCreateOrJoinMeeting(ECError ecError, String meetingNo) {
                                           if(ecError.errorCode == 200){
                                               //加入视频会议成功
                                               ToastUtil.showMessage("加入视频会议成功");
                                           }else{
                                               ToastUtil.showMessage("加入视频会议失败");
                                           }
                                        }
                                    });
        }
    }

    /**
     * 设置昵称
     */
    public static void setNickName(VideoMeetingMember member, ImageView userIcon, TextView tvNickName){
        // Does nothing without a plugin callback. If the callback returns no name, its bind call
        // fills the TextView and the text is read back as the nickname. Otherwise the bind covers
        // only the icon, and the returned name is stored and shown.
        IVideoMeetingCallBack callBack = getVideoMeetingCallBack();
        String number = member.getNumber();
        if(callBack != null){
            String videoName = callBack.getVideoName((Context) ourInstance.mUIStub,getExtData(), number);
            if(videoName == null) {
                callBack.onVideoMeetingBindView((Context) ourInstance.mUIStub, number, userIcon, tvNickName,getExtData());
                videoName = tvNickName.getText().toString();
                member.setNickName(videoName);
            }else{
                callBack.onVideoMeetingBindView((Context) ourInstance.mUIStub, number, userIcon, null,getExtData());
                member.setNickName(videoName);
                tvNickName.setText(videoName);
            }
        }
    }

    /**
     * 获取昵称
     */
    public static String getNickName(String userId){
        // Lookup order: the nickname cached on the member, then the plugin callback, then the user
        // id itself, so the result is non-null whenever userId is.
        String nickName = getMemberName(userId);
        if(nickName == null){
            IVideoMeetingCallBack callBack = getVideoMeetingCallBack();
            if(callBack != null){
                nickName = callBack.getVideoName((Context) ourInstance.mUIStub, VideoMeetingService.getExtData(),userId);
            }
        }
      return nickName == null ? userId : nickName;
    }

    /**
     * Returns the first matching member's nickname, or null when no member matches or its nickname
     * is unset.
     */
    private static String getMemberName(String userId){
        if(ourInstance != null) {
            for (VideoMeetingMember member : ourInstance.mMembers) {
                if (member.getNumber().equals(userId)) {
                    return member.getNickName();
                }
            }
        }
        return null;
    }
}
