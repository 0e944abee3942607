/*
 * Runs one multi-party voice meeting at a time through a process-wide singleton that wraps the SDK
 * meeting manager, VoIP call manager and call-setup manager. A UI, either the meeting activity or
 * the small window, registers through onUICreated, which fetches the managers and installs the
 * inner meeting and call listeners. If no meeting or incoming call is pending at that point,
 * onUICreated creates a meeting, and the creation callback invites the selected members in batches
 * of 20. The shared state (meeting number, call id, start time, member list) is filled by
 * startVoiceMeeting, joinVoicemeeting or setInComingVoiceMeeting, and markMeetingDel clears it
 * when the meeting is deleted or the call is released. SDK events update member statuses and are
 * forwarded to the current UI, while muting all members goes through a signed REST request whose
 * XML reply toggles mAllMute.
 */
package com.yuntongxun.plugin.voicemeeting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.annotation.StringRes;
import android.text.TextUtils;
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
import com.yuntongxun.ecsdk.meeting.ECMeetingMember;
import com.yuntongxun.ecsdk.meeting.ECVoiceMeetingMember;
import com.yuntongxun.ecsdk.meeting.intercom.ECInterPhoneMeetingMsg;
import com.yuntongxun.ecsdk.meeting.video.ECVideoMeetingMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingDeleteMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingExitMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingJoinMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMemberForbidOpt;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingRejectMsg;
import com.yuntongxun.ecsdk.meeting.voice.ECVoiceMeetingRemoveMemberMsg;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.ClientUser;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.utils.Base64;
import com.yuntongxun.plugin.common.common.utils.FileAccessor;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.MD5Util;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * All state lives on ourInstance, and most methods are static and read that field directly, so
 * every caller sees the same meeting. The instance methods are reached through getInstance or
 * through the inner listener classes, which read the fields of the enclosing instance.
 */
public class VoiceMeetingService {

    private static final String TAG = LogUtil.getLogUtilsTag(VoiceMeetingService.class);

    /**
     * Used both when creating and when joining, so a meeting created by createVoiceMeeting can be
     * joined by joinMeeting with the same value.
     */
    private static final String DEFAULT_VOICE_MEETING_PWD = "yuntongxun";

    /**
     * Start time of the meeting in epoch milliseconds. The value -1 means no meeting has started;
     * inMeeting and getDuration both test for it, and markMeetingDel restores it.
     */
    private long mDuration = -1;

    /**
     * Call id of an incoming meeting call, or the meeting number after joinVoicemeeting. While it
     * is non-empty, isIncoming and isBusy return true and onUICreated does not create a new
     * meeting.
     */
    private String mCallId;

    /**
     * Inviter name taken from the dpname entry of an incoming call intent. It is kept only when
     * that entry is non-empty.
     */
    private String mCaller;

    /**
     * Meeting number, set by the create callback, the join callback or the confid entry of an
     * incoming intent. equalsNo compares SDK messages against it.
     */
    private String mMeetingNo;

    /**
     * Type passed by the registered UI. isMiniWindowsing checks for 2, and 1 makes onUICreated
     * unInit the previous UI first.
     */
    private int mUIType;

    /**
     * Business payload handed to callbacks. Outgoing invites carry it inside the JSON from
     * listToString, and optMembers reads it back from the sud entry of an incoming call.
     */
    private String extData;

    Point mPoint;

    private MeetingMiniManager mMeetingMiniManager;
    /**
     * Member list in insertion order, with the local user at index 0 for outgoing meetings.
     * getMembers creates it lazily and returns it by reference, so changes made through that list
     * change the service state.
     */
    private List<VoiceMeetingMember> mMembers = null;

    /**
     * Current receiver of meeting events: the meeting activity or the small window. onMinimizeVoip
     * sets it to null, and showMiniCallWindow then puts the window in its place.
     */
    private AbstractMeeting mAbstractVoip;

    private VoipSmallWindow mVoipSmallWindow;

    /**
     * Plugin settings from initVoicePlugin. While this is null, getMaxNum returns 30, the feature
     * flags return false and no callbacks run.
     */
    private VoiceMeetingParams mVoiceMeetingParams;

    private ECVoIPCallManager mCallMgr;

    private ECMeetingManager mMeetingManager;

    private ECVoIPSetupManager mCallSetupMgr;

    /**
     * Set by onMinimizeVoip. When true, showMiniCallWindow opens the window in its in-meeting mode
     * even if no meeting has started.
     */
    private boolean mOnlyHidenVoip;

    /**
     * Whether all members are currently muted through the REST call in mediaControl. It is flipped
     * only after a successful reply in parseRestResult and reset by createVoiceMeeting.
     */
    private boolean mAllMute = false;
    /**
     * Index of the next batch to send in the network invite chain and the phone invite chain. Both
     * are shared across calls, reset to 0 by doInviteMobileMember before a chain starts, and
     * advanced by each invite callback.
     */
    private static volatile int nnnIndex = 0;
    private static volatile int pppIndex = 1;

    /**
     * True while a delete request from dismissMeeting is pending, so that CUT messages arriving
     * meanwhile are not forwarded to the UI.
     */
    private boolean mDissmissMeeting = false;

    /**
     * 会议模块监听器接口
     */
    private final OnMeetingListener mOnInnerMeetingListener = new OnInnerMeetingListener();
    /**
     * The two listeners are bound to this instance. initMeeting and initCallEvent register them on
     * the managers each time a UI is created.
     */
    private final ECVoIPCallManager.OnVoIPListener mOnInnerCallListener = new OnInnerCallListener();

    /**
     * Used only by the no-argument joinMeeting. Unlike the listener in joinVoicemeeting, it shows
     * a toast and leaves the meeting number, call id and start time untouched.
     */
    private final ECMeetingManager.OnCreateOrJoinMeetingListener mOnCreateOrJoinMeetingListener = new ECMeetingManager.OnCreateOrJoinMeetingListener() {
        @Override
        public void onCreateOrJoinMeeting(ECError ecError, String meetingNO) {
            // 200 is treated as success, the same test isSuccess makes.
            if (ecError.errorCode == 200) {
                ToastUtil.showMessage("加入会议成功");
            } else {
                ToastUtil.showMessage("加入会议失败");
            }
        }
    };

    /**
     * Created when the class loads, and nothing in this class sets it back to null.
     */
    private static VoiceMeetingService ourInstance = new VoiceMeetingService();

    private VoiceMeetingService() {
    }

    /**
     * Returns the single instance, creating it only when the field is null.
     */
    static VoiceMeetingService getInstance() {
        if (ourInstance == null) {
            ourInstance = new VoiceMeetingService();
        }
        return ourInstance;

    }

    static boolean isMiniWindowsing() {
        return ourInstance.mUIType == 2;
    }

    /**
     * Registers the UI that will receive meeting events and rebinds the SDK listeners. The
     * managers must be looked up before createVoiceMeeting, which returns early without a meeting
     * manager. A meeting is created only when none is running and no call id is recorded. UIs
     * opened after joinVoicemeeting or setInComingVoiceMeeting therefore attach to the existing
     * meeting instead of creating one.
     */
    static void onUICreated(AbstractMeeting voiceMeetingActivity, int uiType) {
        // Type 1 replaces an earlier UI, so that UI is torn down before the field is overwritten.
        if (1 == uiType && ourInstance.mAbstractVoip != null) {
            ourInstance.mAbstractVoip.unInit();
        }
        ourInstance.mUIType = uiType;
        ourInstance.mAbstractVoip = voiceMeetingActivity;

        initMeeting();

        initCallEvent();


        if (!inMeeting() && !isIncoming()) {
            // The progress dialog exists only on the activity; the small window gets no dialog.
            if (voiceMeetingActivity instanceof VoiceMeetingActivity) {
                ((VoiceMeetingActivity) voiceMeetingActivity).showProcessDialog(getInstance().getString(R.string.tips_create_meeting));
            }
            createVoiceMeeting();
        }
    }

    /**
     * Does nothing beyond logging; the UI reference is not cleared here, so a destroyed UI stays
     * registered until another replaces it or onMinimizeVoip detaches it.
     */
    static void onUIDestory() {
        LogUtil.d(TAG, "[onUIDestory]");
    }

    /**
     * Looks up the meeting manager and points its listener at this instance. joinVoicemeeting also
     * calls it, so a join works before any UI has registered.
     */
    private static void initMeeting() {
        if (ourInstance != null) {
            ourInstance.mMeetingManager = ECDevice.getECMeetingManager();
            LogUtil.i(TAG, "initMeeting meetingManager:" + ourInstance.mMeetingManager);
            if (ourInstance.mMeetingManager != null) {
                ourInstance.mMeetingManager.setOnMeetingListener(ourInstance.mOnInnerMeetingListener);
            }
        }
    }

    /**
     * The setup manager drives the speaker, mute and recording calls, and the call manager handles
     * accept, reject and release. Only the call manager gets a listener.
     */
    private static void initCallEvent() {
        if (ourInstance != null) {
            ourInstance.mCallMgr = ECDevice.getECVoIPCallManager();
            ourInstance.mCallSetupMgr = ECDevice.getECVoIPSetupManager();
            if (ourInstance.mCallMgr != null) {
                ourInstance.mCallMgr.setOnVoIPCallListener(ourInstance.mOnInnerCallListener);
            }
        }
    }

    /**
     * 初始化插件
     *
     * @param voiceMeetingParams 新增会议插件的初始化参数
     */
    public static void initVoicePlugin(VoiceMeetingParams voiceMeetingParams) {
        // Must run before the meeting is used for the member limit, feature flags and callbacks to
        // apply.
        ourInstance.mVoiceMeetingParams = voiceMeetingParams;
    }

    /**
     * Never returns null while the instance exists, because an empty list is created on first use.
     * The returned list is the live member list.
     */
    static List<VoiceMeetingMember> getMembers() {
        if (ourInstance == null) return null;
        if (ourInstance.mMembers == null) {
            ourInstance.mMembers = new ArrayList<>();
        }
        LogUtil.d(TAG, "[getMembers] members:" + Arrays.toString(ourInstance.mMembers.toArray()));
        return ourInstance.mMembers;
    }

    /**
     * Collects the accounts of all members, local user included, for the create-success callback.
     * It returns null rather than an empty list when there are no members.
     */
    private static List<String> getAcccountMembers() {
        List<VoiceMeetingMember> membs = getMembers();
        if (membs != null && !membs.isEmpty()) {
            List<String> acountMembers = new ArrayList<>();
            for (VoiceMeetingMember membr : membs) {
                acountMembers.add(membr.getAccount());
            }
            return acountMembers;
        }
        return null;
    }

    /**
     * Payload from startVoiceMeeting or from the sud entry of an incoming call; null until either
     * has run.
     */
    static String getExtData() {
        if (ourInstance == null) return null;
        return ourInstance.extData;
    }

    /**
     * True whenever a call id is recorded: for a ringing or answered incoming call, and also after
     * joinVoicemeeting, which stores the meeting number as the call id.
     */
    static boolean isIncoming() {
        return ourInstance != null && !BackwardSupportUtil.isNullOrNil(ourInstance.mCallId);
    }

    static String getMeetingNo() {
        if (ourInstance == null) return null;
        return ourInstance.mMeetingNo;
    }

    /**
     * Requires both a meeting number and a start time. An incoming call has the number from its
     * intent but gets its start time only when the ANSWERED call event arrives.
     */
    public static boolean inMeeting() {
        return ourInstance != null && !BackwardSupportUtil.isNullOrNil(ourInstance.mMeetingNo)
               && ourInstance.mDuration != -1;
    }

    /**
     * Unlike inMeeting, also true while an incoming call rings and has not yet been answered.
     */
    public static boolean isBusy() {
        return inMeeting() || (ourInstance != null && !BackwardSupportUtil.isNullOrNil(ourInstance.mCallId));
    }


    /**
     * 会议开始到现在经过的时间（已秒钟为单位）
     */
    static long getDuration() {
        // Seconds elapsed since the start time, using integer division. Example: a start 90,500 ms
        // ago gives 90500 / 1000 = 90 seconds. Before the start (-1) the result is 0.
        return (ourInstance != null && ourInstance.mDuration != -1) ? (((System.currentTimeMillis() - ourInstance.mDuration) / 1000)) : 0;
    }

    /**
     * Defaults to 30 when no params were set. Otherwise the configured count is returned
     * unchecked, and setMeetingMembers and inviteMembers compare member counts against it.
     */
    static int getMaxNum() {
        int num = 30;
        VoiceMeetingParams voiceMeetingParams = getInstance().mVoiceMeetingParams;
        if (voiceMeetingParams == null) {
            return num;
        }
        num = voiceMeetingParams.mVoiceMemberMaxCount;
        LogUtil.d(TAG, " max number is " + num);
        return num;
    }

    /**
     * Each of the three feature flags reads from params and is false when no params were set.
     */
    static boolean isOpenInvitationQuickly() {
        VoiceMeetingParams voiceMeetingParams = getInstance().mVoiceMeetingParams;
        if (voiceMeetingParams == null) {
            return false;
        }
        return voiceMeetingParams.mOpenInvitationQuickly;
    }

    static boolean isOpenOneClickMute() {
        VoiceMeetingParams voiceMeetingParams = getInstance().mVoiceMeetingParams;
        if (voiceMeetingParams == null) {
            return false;
        }
        return voiceMeetingParams.mOneClickMute;
    }

    static boolean isOpenAllUserDefaultMute() {
        VoiceMeetingParams voiceMeetingParams = getInstance().mVoiceMeetingParams;
        if (voiceMeetingParams == null) {
            return false;
        }
        return voiceMeetingParams.mAllUserDefaultMute;
    }

    /**
     * Fills one member row and caches the member's name. If the callback has no name, the callback
     * binds both the avatar and the nickname view, and the text it wrote into the view becomes the
     * member name. Otherwise the callback binds only the avatar, being passed a null TextView, and
     * the returned name goes to both the view and the member. Nothing happens without a callback.
     */
    static void setNickName(Context context, VoiceMeetingMember member, ImageView avatar, TextView nickName) {
        final IVoiceMeetingCallBack voiceMeetingCallBack = getVoiceMeetingCallBack();
        if (voiceMeetingCallBack != null) {

            String name = voiceMeetingCallBack.getVoiceName(context, getExtData(), member.getAccount());

            if (name == null) {
                voiceMeetingCallBack.onVoiceMeetingBindView(context, member.getAccount(), avatar, nickName, getExtData());
                name = nickName.getText().toString();
                member.setName(name);
            } else {
                voiceMeetingCallBack.onVoiceMeetingBindView(context, member.getAccount(), avatar, null, getExtData());
                member.setName(name);
                nickName.setText(name);
            }
        }
    }

    /**
     * Lookup order is the cached member name, then the business callback, then the account itself,
     * so the result is only null when the account is null.
     */
    static String getNickName(Context context, String account) {
        String nickName = getMemberName(account);
        if (nickName == null) {
            final IVoiceMeetingCallBack voiceMeetingCallBack = getVoiceMeetingCallBack();
            if (voiceMeetingCallBack != null) {
                nickName = voiceMeetingCallBack.getVoiceName(context, getExtData(), account);
            }
        }


        return nickName != null ? nickName : account;
    }

    /**
     * Linear search by account in the live list. Returns null for an unknown account or an empty
     * list; setNickName fills the names it reads.
     */
    private static String getMemberName(String account) {
        if (ourInstance == null || ourInstance.mMembers == null || ourInstance.mMembers.size() == 0)
            return null;
        for (VoiceMeetingMember member : ourInstance.mMembers) {
            if (member.getAccount().equals(account)) {
                return member.getName();
            }
        }
        return null;
    }


    /**
     * Decides whether an SDK message belongs to the stored meeting. Besides equality, it matches
     * when the message number starts with or contains the stored number, or when the stored number
     * ends with the message number. Example: stored 8001234 and message 1234 match through
     * endsWith. Returns false whenever no meeting number is stored.
     */
    boolean equalsNo(String meetingNo) {
        if (!BackwardSupportUtil.isNullOrNil(this.mMeetingNo)) {
            return meetingNo.startsWith(this.mMeetingNo) || this.mMeetingNo.endsWith(meetingNo) || meetingNo.contains(this.mMeetingNo);
        }

        return false;
    }

    /**
     * Resets the meeting after a delete or release. The members are cleared but the list object
     * stays, ids and caller become null, and the start time returns to -1 so inMeeting turns
     * false. The call notification is also cancelled. extData and mAllMute are kept.
     */
    static void markMeetingDel() {
        if (ourInstance != null) {
            if (ourInstance.mMembers != null) {
                ourInstance.mMembers.clear();
            }
            ourInstance.mCallId = null;
            ourInstance.mCaller = null;
            ourInstance.mDuration = -1;
            ourInstance.mMeetingNo = null;
            CallNotificationMgr.cancelNotification(40);
        }
    }

    static void doInviteMobileMember() {
        // Invites the whole live list, which is used after a meeting is created.
        doInviteMobileMember(getMembers());
    }

    /**
     * Invites the listed members except the local user, marking each as CALLING first. Mobile
     * numbers and network accounts go into separate lists, and each list is cut into batches of 20
     * sent by a callback-driven chain. The guard checks the service list and meeting number, not
     * the argument. Finally the UI receives a NONE event so it can redraw the CALLING states.
     */
    static void doInviteMobileMember(List<VoiceMeetingMember> members) {
        LogUtil.e(TAG, " doInviteMobileMember");
        VoiceMeetingService service = getInstance();
        if (service == null || service.mMeetingManager == null || service.mMembers == null || service.mMembers.isEmpty() || BackwardSupportUtil.isNullOrNil(service.mMeetingNo)) {
            LogUtil.e(TAG, "doInviteMobileMember error...");
            return;
        }

        List<String> invite_Net_Number = new ArrayList<>();
        List<String> invite_Pstn_Number = new ArrayList<>();

        for (VoiceMeetingMember member : members) {
            if (member == null) {
                continue;
            }
            // 排除自己
            if (member.getAccount().equals(AppMgr.getUserId())) {
                continue;
            }

            member.setMemberStatus(VoiceMeetingMember.MemberStatus.CALLING);

            if (member.isMobile()) {
                invite_Pstn_Number.add(member.getAccount());
            } else {
                invite_Net_Number.add(member.getAccount());
            }
        }

        if (!invite_Pstn_Number.isEmpty()) {
            // 每批邀请 20 人
            Vector<Vector<String>> phoneAll = new Vector<>();
            // The batch count is the size divided by 20, rounded up. Example: 45 numbers give 45 %
            // 20 = 5, so 45 / 20 + 1 = 3 batches covering indices 0-19, 20-39 and 40-44.
            int index = 0;
            if (invite_Pstn_Number.size() % 20 == 0) {
                index = invite_Pstn_Number.size() / 20;
            } else {
                index = invite_Pstn_Number.size() / 20 + 1;
            }
            LogUtil.d(TAG, "phoneInvite count is " + index);
            for (int i = 0; i < index; i++) {
                Vector<String> item = new Vector<>();
                item.clear();
                LogUtil.d(TAG, " start j is " + i * 20 + " end j is " + (i * 20 + 20));
                // Indices past the end are skipped, so the last batch is shorter: in the 45
                // example the third batch holds 5 numbers.
                for (int j = i * 20; j < i * 20 + 20; j++) {
                    if (j >= invite_Pstn_Number.size()) {
                        continue;
                    }
                    if (invite_Pstn_Number.get(j) == null) {
                        continue;
                    }
                    item.add(invite_Pstn_Number.get(j));
                }
                phoneAll.add(i, item);
                LogUtil.d(TAG, i + " phoneInvite members is " + phoneAll.get(i).size());
            }
            // Reset so the chain starts at the first batch. From here on, the chain's own
            // callbacks advance the index.
            pppIndex = 0;
            invitePhoneMember(phoneAll);
        }

        // Network accounts are batched the same way, but with their own index, so the two chains
        // run independently of each other.
        if (!invite_Net_Number.isEmpty()) {
            Vector<Vector<String>> netAll = new Vector<>();
            int index = 0;
            if (invite_Net_Number.size() % 20 == 0) {
                index = invite_Net_Number.size() / 20;
            } else {
                index = invite_Net_Number.size() / 20 + 1;
            }
            LogUtil.d(TAG, "netInvite count is " + index);
            for (int i = 0; i < index; i++) {
                Vector<String> item = new Vector<>();
                LogUtil.d(TAG, " start j is " + i * 20 + " end j is " + (i * 20 + 20));
                for (int j = i * 20; j < i * 20 + 20; j++) {
                    if (j >= invite_Net_Number.size()) {
                        continue;
                    }
                    if (invite_Net_Number.get(j) == null) {
                        continue;
                    }
                    item.add(invite_Net_Number.get(j));
                }
                netAll.add(i, item);
                LogUtil.d(TAG, i + " netInvite members is " + netAll.get(i).size());
            }
            nnnIndex = 0;
            inviteNetMember(netAll);

        }

        // Sent after both chains have started, not after they finish, because the sends are
        // asynchronous.
        if (ourInstance != null && ourInstance.mAbstractVoip != null) {

            ourInstance.mAbstractVoip.onMeetingEvent(MeetingEvent.NONE, getMeetingNo(), false);
        }


    }

    /**
     * Sends batch nnnIndex of network accounts and, from its callback, the next batch, so batches
     * go out one at a time and in order. The index advances whatever the error code, so a failed
     * batch is not retried. The chain stops when the index reaches the batch count or the meeting
     * state is gone. Because the index is static, a second chain started meanwhile shares it with
     * the first.
     */
    private static void inviteNetMember(final Vector<Vector<String>> currentNNN) {
        VoiceMeetingService service = getInstance();
        if (service == null || service.mMeetingManager == null || service.mMembers == null || service.mMembers.isEmpty() || BackwardSupportUtil.isNullOrNil(service.mMeetingNo)) {
            LogUtil.e(TAG, "inviteNetMember error...");
            return;
        }
        if (nnnIndex >= currentNNN.size()) {
            LogUtil.e(TAG, "inviteNetMember nnnIndex>max" + nnnIndex + " - " + currentNNN.size());
            return;
        }
        LogUtil.d(TAG, "nnnIndex=" + nnnIndex + " === " + currentNNN.size() + " size ===" + String.valueOf(currentNNN.get(nnnIndex)));
        final int current = nnnIndex;
        String[] numbers = new String[currentNNN.get(nnnIndex).size()];
        for (int i = 0; i < currentNNN.get(nnnIndex).size(); i++) {
            numbers[i] = currentNNN.get(nnnIndex).get(i);
            LogUtil.d(TAG, "inviteNetMember ***** " + numbers[i]);
        }

        // The invite carries the local user id and the extdata JSON from listToString. The second
        // flag is on unless all users join muted by default.
        service.mMeetingManager.inviteMembersJoinToMeeting(service.mMeetingNo,
                numbers,
                false, !isOpenAllUserDefaultMute(), true, AppMgr.getUserId(), listToString(getMembers()), null,
                new ECMeetingManager.OnInviteMembersJoinToMeetingListener() {
                    @Override
                    public void onInviteMembersJoinToMeeting(ECError ecError, String s) {
                        // Advances from the captured batch number rather than re-reading the
                        // shared index.
                        nnnIndex = current + 1;
                        LogUtil.d(TAG, "voip ****************" + nnnIndex);
                        if (nnnIndex == currentNNN.size()) {
                            LogUtil.d(TAG, "voip---邀请完毕---");
                            return;
                        } else {
                            inviteNetMember(currentNNN);
                        }
                    }
                });
    }

    /**
     * Phone-number version of inviteNetMember with the same one-batch-at-a-time chaining and the
     * same index rules. Here the first flag is true, and the local user's phone number is sent in
     * place of the user id, without the extdata JSON.
     */
    private static void invitePhoneMember(final Vector<Vector<String>> currentNNN) {
        VoiceMeetingService service = getInstance();
        if (service == null || service.mMeetingManager == null || service.mMembers == null || service.mMembers.isEmpty() || BackwardSupportUtil.isNullOrNil(service.mMeetingNo)) {
            LogUtil.e(TAG, "inviteNetMember error...");
            return;
        }
        if (pppIndex >= currentNNN.size()) {
            LogUtil.e(TAG, "invitePhoneMember pppIndex>max" + pppIndex + " - " + currentNNN.size());
            return;
        }
        LogUtil.d(TAG, "pppIndex=" + pppIndex + " === " + currentNNN.size() + " size ===" + String.valueOf(currentNNN.get(pppIndex)));
        final int current = pppIndex;
        String[] numbers = new String[currentNNN.get(pppIndex).size()];
        for (int i = 0; i < currentNNN.get(pppIndex).size(); i++) {
            numbers[i] = currentNNN.get(pppIndex).get(i);
            LogUtil.d(TAG, "invitePhoneMember*****" + numbers[i]);
        }

        service.mMeetingManager.inviteMembersJoinToMeeting(service.mMeetingNo,
                numbers,
                true, !isOpenAllUserDefaultMute(), true, AppMgr.getClientUser().getUserPhone(), null, null,
                new ECMeetingManager.OnInviteMembersJoinToMeetingListener() {
                    @Override
                    public void onInviteMembersJoinToMeeting(ECError ecError, String s) {
                        pppIndex = current + 1;
                        LogUtil.d(TAG, "Phone ****************" + pppIndex);
                        if (pppIndex == currentNNN.size()) {
                            LogUtil.d(TAG, "Phone---邀请完毕---");
                            return;
                        } else {
                            invitePhoneMember(currentNNN);
                        }
                    }
                });
    }

    /**
     * Builds the member list for a new outgoing meeting. The local user is inserted at index 0 of
     * the caller's list, which changes that list, and the service list is then reset. Duplicate
     * accounts are dropped, keeping the first; each member starts as NONE and is mobile when the
     * Voice is an out-call. Returns false for a null or empty list or when the result exceeds
     * getMaxNum. Example: with the default 30, thirty distinct picks plus the local user make 31,
     * which fails.
     */
    private static boolean setMeetingMembers(List<Voice> members) {

        VoiceMeetingService service = getInstance();

        if (service == null || members == null || members.size() == 0)
            return false;

        Voice voice = new Voice();
        voice.setOutCall(false);
        voice.setAccount(AppMgr.getUserId());

        members.add(0, voice);

        if (service.mMembers == null)
            service.mMembers = new ArrayList<>();
        else
            service.mMembers.clear();


        for (int i = 0; i < members.size(); i++) {
            Voice m = members.get(i);

            boolean re = false;

            // Checks against the members already added, so a repeated account, or the local user
            // picked again, ends up in the list once.
            for (VoiceMeetingMember member : service.mMembers) {
                if (member.getAccount().equals(m.getAccount())) {
                    re = true;
                    break;
                }
            }
            if (re)
                continue;

            VoiceMeetingMember member = new VoiceMeetingMember();
            member.setMemberStatus(VoiceMeetingMember.MemberStatus.NONE);
            member.setAccount(m.getAccount());
            member.setMobile(m.isOutCall());
            service.mMembers.add(member);
        }
        LogUtil.d(TAG, "[setMeetingMembers] members:" + Arrays.toString(service.mMembers.toArray()));

        return service.mMembers.size() <= getMaxNum();

    }

    /**
     * 发起多方会议
     */
    public static void startVoiceMeeting(Context context, ArrayList<Voice> members, String extData) {
        // Stores extData and the member list, then opens the meeting activity with the caller's
        // context. Since no meeting or call id exists yet, onUICreated creates the meeting once
        // that UI registers. When the list is rejected, only a toast is shown, although the
        // service list may already have been replaced by then.
        if (ourInstance != null) {
            ourInstance.extData = extData;
            if (setMeetingMembers(members)) {
                Intent intent = buildIntent(true);
                context.startActivity(intent);
            } else {
                com.yuntongxun.plugin.common.common.utils.ToastUtil.showMessage(R.string.ld_conf_txt_voice_tip_meeting_error);
            }
        }
    }

    /**
     * 加入指定会议
     *
     * @param meetingNo 会议号
     */
    public static void joinVoicemeeting(String meetingNo) {
        // Joins an existing meeting before any UI exists, which is why the meeting manager is
        // looked up here. On success, the meeting number is also stored as the call id and the
        // start time is set, so both inMeeting and isIncoming become true. The UI opened
        // afterwards then attaches to the meeting instead of creating one. On failure, a toast
        // shows the mapped reason.
        LogUtil.i(TAG, "joinVoicemeeting meetingNo:" + meetingNo);
        initMeeting();
        joinMeeting(meetingNo, new ECMeetingManager.OnCreateOrJoinMeetingListener() {
            @Override
            public void onCreateOrJoinMeeting(ECError ecError, String meetingNO) {
                LogUtil.i(TAG, "onCreateOrJoinMeeting error:" + ecError + " meetingNO:" + meetingNO);
                if (isSuccess(ecError)) {
                    if (ourInstance != null) {
                        ourInstance.mMeetingNo = meetingNO;
                        ourInstance.mCallId = meetingNO;
                        ourInstance.mDuration = System.currentTimeMillis();
                        Context context = SDKCoreHelper.getContext();
                        context.startActivity(buildIntent(false));
                    }
                } else {
                    com.yuntongxun.plugin.common.common.utils.ToastUtil.showMessage(com.yuntongxun.plugin.voicemeeting.MeetingFailReason.getCallFailReason(ecError.errorCode));
                }
            }
        });
    }

    /**
     * Handles an incoming meeting call intent. It records the call id, empties the member list and
     * reads the remote entries by key prefix: confid gives the meeting number, dpname the caller,
     * and sud a JSON string whose extdata is stored. The activity is then started. mDuration stays
     * -1 until the call is answered, so inMeeting is false while the call rings.
     */
    public static void setInComingVoiceMeeting(Intent intent) {
        if (ourInstance != null) {
            ourInstance.mCallId = intent.getStringExtra("com.ccp.phone.callId");
            if (ourInstance.mMembers == null)
                ourInstance.mMembers = new ArrayList<>();
            else
                ourInstance.mMembers.clear();

            String[] peripheral = intent.getStringArrayExtra("com.ccp.phone.remote");
            if (peripheral != null && peripheral.length > 0) {
                for (String item : peripheral) {
                    if (item.startsWith("confid")) {
                        ourInstance.mMeetingNo = BackwardSupportUtil.getLastWords(item, "=");
                    } else if (item.startsWith("dpname")) {
                        String caller = BackwardSupportUtil.getLastWords(item, "=");
                        if (!BackwardSupportUtil.isNullOrNil(caller)) {
                            ourInstance.mCaller = caller;
                        }
                    } else if (item.startsWith("sud")) {
                        String sdu = BackwardSupportUtil.getLastWords(item, "=");
                        // Called with the caller collected so far, so it depends on the order of
                        // the remote entries.
                        optMembers(sdu, getCaller());
                    }
                }
            }
            SDKCoreHelper.getContext().startActivity(buildIntent(false));
        }
    }

    /**
     * Outgoing meetings start with the caller's context. The other paths start from
     * SDKCoreHelper's context, which need not be an activity, and Android requires
     * FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
     */
    private static Intent buildIntent(boolean isOutCall) {
        Intent intent = new Intent();
        intent.setClass(SDKCoreHelper.getContext(), VoiceMeetingActivity.class);
        if (!isOutCall) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }


    static String getCaller() {
        return ourInstance == null ? null : ourInstance.mCaller;
    }

    static String getCallId() {
        return ourInstance == null ? null : ourInstance.mCallId;
    }

    /**
     * Counts every entry, including OFFLINE and REJECT members, and inviteMembers compares this
     * count with the limit.
     */
    static int getCount() {
        return ourInstance == null ? 0 : ourInstance.mMembers.size();
    }

    /**
     * Builds the invite payload. Only whether the list is empty matters; the JSON holds just the
     * extdata key, for example {"extdata":"abc"}. Returns null for an empty list or a JSON error.
     */
    static String listToString(List<VoiceMeetingMember> srcArray) {
        if (srcArray != null && !srcArray.isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("extdata", getExtData());
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads back the payload built by listToString. When sud is valid JSON with an extdata key,
     * that value replaces the stored extData; invalid JSON is only logged.
     */
    static void optMembers(String sdu, String initor) {
        if (!BackwardSupportUtil.isNullOrNil(sdu)) {
            try {
                JSONObject jsonObject = new JSONObject(sdu);
                if (jsonObject.has("extdata")) {
                    ourInstance.extData = jsonObject.getString("extdata");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null when no params or no callback were configured, and each caller in this class checks for
     * that.
     */
    static IVoiceMeetingCallBack getVoiceMeetingCallBack() {
        if (ourInstance != null && ourInstance.mVoiceMeetingParams != null) {
            return ourInstance.mVoiceMeetingParams.mVoiceMeetingCallback;
        }
        return null;
    }

    static void onBindViewHolder(Context context, String account, ImageView avatar, TextView nickName, String extData) {
        final IVoiceMeetingCallBack voiceMeetingCallBack = getVoiceMeetingCallBack();
        if (voiceMeetingCallBack != null) {
            voiceMeetingCallBack.onVoiceMeetingBindView(context, account, avatar, nickName, extData);
        }
    }

    /**
     * Detaches the current UI by calling unInit and then clearing the field, and puts the small
     * window in its place. The flag is stored first because showMiniCallWindow reads it.
     */
    void onMinimizeVoip(boolean onlyHideVoip) {
        LogUtil.d(TAG, "showMiniCallWindow miniOnlyHidenVoip " + onlyHideVoip);
        LogUtil.i(TAG, "onMinimizeVoip, async to minimize");
        mOnlyHidenVoip = onlyHideVoip;
        if (mAbstractVoip != null) {
            mAbstractVoip.unInit();
            mAbstractVoip = null;
        }
        showMiniCallWindow();
    }

    /**
     * Makes the small window the event receiver unless the meeting activity is still registered.
     * Without a running meeting and without the hide flag, the window opens in one mode. Otherwise
     * it receives the start time divided by 1000 in mTime and opens in the other mode.
     */
    private void showMiniCallWindow() {

        if (mAbstractVoip == null || !(mAbstractVoip instanceof VoiceMeetingActivity)) {
            mAbstractVoip = getVoipSmallWindow();
            if (mAbstractVoip != null) {
                if (!mOnlyHidenVoip && !inMeeting()) {
                    if (!mOnlyHidenVoip && !inMeeting()) {
                        ((VoipSmallWindow) mAbstractVoip).showSmallWindow(259);
                    }
                } else {
                    ((VoipSmallWindow) mAbstractVoip).mTime = ourInstance.mDuration / 1000;
                    ((VoipSmallWindow) mAbstractVoip).showSmallWindow(261);
                }
            }
        }
    }

    /**
     * Created once and reused across minimizations.
     */
    private VoipSmallWindow getVoipSmallWindow() {
        if (mVoipSmallWindow == null) {
            mVoipSmallWindow = new VoipSmallWindow();
        }
        return mVoipSmallWindow;
    }

    /**
     * Created lazily on first use and then kept for the life of the instance.
     */
    static MeetingMiniManager getMiniWindow() {
        if (ourInstance.mMeetingMiniManager == null) {
            ourInstance.mMeetingMiniManager = new MeetingMiniManager();
        }
        return ourInstance.mMeetingMiniManager;
    }

    /**
     * Resolves strings through the registered UI's context. It returns an empty string when no UI
     * or context is registered, so toasts and notices built then have empty text.
     */
    private String getString(@StringRes int resId) {
        if (mAbstractVoip != null && mAbstractVoip.getContext() != null) {
            return mAbstractVoip.getContext().getString(resId);
        }
        return "";
    }

    private String getString(@StringRes int resId, Object... formatArgs) {
        if (mAbstractVoip != null && mAbstractVoip.getContext() != null) {
            return mAbstractVoip.getContext().getString(resId, formatArgs);
        }
        return "";
    }

    /**
     * Finds a member by account, skipping null entries. Returns null for an empty number, an empty
     * list or no match.
     */
    private VoiceMeetingMember getVoiceMeetingMember(String num) {
        if (TextUtil.isEmpty(num)) return null;
        List<VoiceMeetingMember> members = getMembers();
        if (members == null || members.isEmpty()) return null;

        for (VoiceMeetingMember member : members) {
            if (member == null) {
                continue;
            }

            if (num.equals(member.getAccount())) {
                return member;
            }
        }

        return null;
    }

    /**
     * A join from an unknown account adds it as ONLINE, with its other flags left at their
     * defaults. A known member is set ONLINE with the speak flag from the message. The UI is then
     * shown a join notice using the nickname lookup.
     */
    private void handlerMemberJoin(String number, boolean canSpeak) {
        VoiceMeetingMember member = getVoiceMeetingMember(number);
        if (member != null) {
            member.setMemberStatus(VoiceMeetingMember.MemberStatus.ONLINE);
            member.setSpeakEnable(canSpeak);
        } else {
            member = new VoiceMeetingMember();
            member.setAccount(number);
            member.setMemberStatus(VoiceMeetingMember.MemberStatus.ONLINE);

            if (ourInstance != null && ourInstance.mMembers != null) {
                ourInstance.mMembers.add(member);
            }
        }

        if (ourInstance != null && ourInstance.mAbstractVoip != null) {
            String msg = getString(R.string.str_chatroom_join, getNickName(mAbstractVoip.getContext(), number));
            ourInstance.mAbstractVoip.showMeetingMsg(msg);
        }

    }

    /**
     * The member is marked OFFLINE but stays in the list, and an exit notice is shown when a UI
     * context exists.
     */
    private void handlerMemerExit(String number) {
        VoiceMeetingMember member = getVoiceMeetingMember(number);
        if (member != null) {
            member.setMemberStatus(VoiceMeetingMember.MemberStatus.OFFLINE);
        }
        if (ourInstance != null && ourInstance.mAbstractVoip != null && ourInstance.mAbstractVoip.getContext() != null) {
            String msg = getString(R.string.str_chatroom_exit, getNickName(mAbstractVoip.getContext(), number));
            ourInstance.mAbstractVoip.showMeetingMsg(msg);
        }

    }

    /**
     * A kicked member is likewise marked OFFLINE and kept in the list, followed by a removal
     * notice.
     */
    private void handlerMemberKick(String number) {
        VoiceMeetingMember voiceMeetingMember = getVoiceMeetingMember(number);
        if (voiceMeetingMember != null) {
            voiceMeetingMember.setMemberStatus(VoiceMeetingMember.MemberStatus.OFFLINE);
        }

        if (ourInstance != null && ourInstance.mAbstractVoip != null && ourInstance.mAbstractVoip.getContext() != null) {
            String msg = getString(R.string.str_chatroom_kick, getNickName(ourInstance.mAbstractVoip.getContext(), number));
            ourInstance.mAbstractVoip.showMeetingMsg(msg);
        }


    }

    /**
     * Shows the dismissal notice only; the message handler clears the state after this.
     */
    private void handlerMeetingDelete(String meetingNo) {
        if (ourInstance != null && ourInstance.mAbstractVoip != null && ourInstance.mAbstractVoip.getContext() != null) {
            String msg = getString(R.string.tips_meeting_dismissed);
            ourInstance.mAbstractVoip.showMeetingMsg(msg);
        }

    }

    /**
     * Set when an invited member declines, and shown with the member's nickname.
     */
    private void handlerMemberReject(String number) {
        VoiceMeetingMember member = getVoiceMeetingMember(number);
        if (member != null) {
            member.setMemberStatus(VoiceMeetingMember.MemberStatus.REJECT);
        }

        if (ourInstance != null && ourInstance.mAbstractVoip != null && ourInstance.mAbstractVoip.getContext() != null) {
            String msg = getString(R.string.str_chatroom_reject, getNickName(ourInstance.mAbstractVoip.getContext(), number));
            ourInstance.mAbstractVoip.showMeetingMsg(msg);
        }
    }

    /**
     * Records the new speak permission and marks the member ONLINE. The disforbid text is shown
     * when speaking is allowed again, the speak text when it is forbidden.
     */
    private void handlerMemberSpeakEnable(String number, boolean canSpeak) {
        VoiceMeetingMember member = getVoiceMeetingMember(number);
        if (member != null) {
            member.setMemberStatus(VoiceMeetingMember.MemberStatus.ONLINE);
            member.setSpeakEnable(canSpeak);
        }

        if (ourInstance != null && ourInstance.mAbstractVoip != null && ourInstance.mAbstractVoip.getContext() != null) {
            String msg = null;
            if (canSpeak) {
                msg = getString(R.string.top_tips_chatroom_disforbid, getNickName(ourInstance.mAbstractVoip.getContext(), number));
            } else {
                msg = getString(R.string.str_chatroom_speak, getNickName(ourInstance.mAbstractVoip.getContext(), number));
            }
            ourInstance.mAbstractVoip.showMeetingMsg(msg);
        }
    }


    /**
     * Creates a voice meeting with a name built from the user id, the shared password, auto join
     * and auto delete on, auto close off, and the member limit as the square. mAllMute is reset
     * before the request. The callback stores the meeting number and start time even on failure,
     * then starts the optional recording. On success, it asks the create listener whether to
     * invite (default yes). If a UI is registered, the callback always tells it whether creation
     * succeeded.
     */
    private static void createVoiceMeeting() {

        if (ourInstance == null || ourInstance.mMeetingManager == null) {
            LogUtil.e(TAG, " createVoiceMeeting mMeetingManager is null ");
            return;
        }

        ECMeetingManager.ECCreateMeetingParams.Builder voiceParams = new ECMeetingManager.ECCreateMeetingParams.Builder();
        voiceParams.setMeetingName(AppMgr.getUserId() + "使用Android手机端创建的会议")
                .setMeetingPwd(DEFAULT_VOICE_MEETING_PWD).setIsAutoClose(false).setIsAutoJoin(true).setVoiceMod(ECMeetingManager.ECCreateMeetingParams.ToneMode.values()[1]).setIsAutoDelete(true).setSquare(getMaxNum());

        getInstance().mAllMute = false;

        ourInstance.mMeetingManager.createMultiMeetingByType(voiceParams.create(),
                ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE,
                new ECMeetingManager.OnCreateOrJoinMeetingListener() {
                    @Override
                    public void onCreateOrJoinMeeting(ECError ecError, String meetingNo) {
                        LogUtil.d(TAG, "[onCreateOrJoinMeeting] error:" + ecError + ",meetingNo:" + meetingNo);
                        VoiceMeetingService service = getInstance();
                        if (service == null) return;
                        // Recording starts before the meeting number is stored, and it does not
                        // read that number. A created meeting has no call id, so no playout file
                        // is recorded.
                        service.startRecordMicrophone();
                        service.mMeetingNo = meetingNo;
                        service.mDuration = System.currentTimeMillis();
                        if (ourInstance != null && ourInstance.mAbstractVoip != null) {
                            if (ecError.errorCode == 200) {
                                boolean invite = true;
                                // 由业务方决定是否继续邀请成员
                                if (ourInstance.mVoiceMeetingParams != null && ourInstance.mVoiceMeetingParams.mVoiceMeetingCreateListener != null) {
                                    invite = ourInstance.mVoiceMeetingParams.mVoiceMeetingCreateListener.onCreateSuccess(meetingNo, getAcccountMembers());
                                }
                                LogUtil.w(TAG, "createVoiceMeeting success , whether need invite members :" + invite);
                                if (invite) {
                                    doInviteMobileMember();
                                }
                            } else {
                                com.yuntongxun.plugin.common.common.utils.ToastUtil.showMessage(MeetingFailReason.getCallFailReason(ecError.errorCode));
                            }
                            service.mAbstractVoip.onCreateMeeting(ecError.errorCode == 200);
                        }
                    }
                });
    }

    /**
     * Refreshes member statuses from the server. Each returned member is matched by number and
     * added when unknown, then marked ONLINE and given its speak permission. The UI then receives
     * a NONE event to redraw. The entries are cast to the voice member type the query asks for.
     */
    static void queryMeetingMembers() {
        VoiceMeetingService service = getInstance();
        if (service == null) return;
        if (service.mMeetingManager == null) return;
        if (BackwardSupportUtil.isNullOrNil(service.mMeetingNo)) return;
        service.mMeetingManager.queryMeetingMembersByType(service.mMeetingNo, ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE, new ECMeetingManager.OnQueryMeetingMembersListener<ECMeetingMember>() {
                    @Override
                    public void onQueryMeetingMembers(ECError ecError, List<ECMeetingMember> list) {
                        LogUtil.d(TAG, "onQueryMeetingMembers error:" + ecError + ",list:" + list);
                        for (ECMeetingMember ecVoiceMeetingMember : list) {
                            if (ecVoiceMeetingMember == null) {
                                continue;
                            }
                            ECVoiceMeetingMember meetingMember = (ECVoiceMeetingMember) ecVoiceMeetingMember;
                            VoiceMeetingMember voiceMeetingMember = getInstance().getVoiceMeetingMember(ecVoiceMeetingMember.getNumber());
                            if (voiceMeetingMember == null) {
                                voiceMeetingMember = new VoiceMeetingMember();
                                service.mMembers.add(voiceMeetingMember);
                            }
                            voiceMeetingMember.setAccount(meetingMember.getNumber());
                            voiceMeetingMember.setMemberStatus(VoiceMeetingMember.MemberStatus.ONLINE);
                            voiceMeetingMember.setSpeakEnable(meetingMember.getForbid().canSpeak());
                        }

                        if (getInstance().mAbstractVoip != null) {
                            getInstance().mAbstractVoip.onMeetingEvent(MeetingEvent.NONE, getMeetingNo(), false);
                        }
                    }
                }
        );
    }

    /**
     * Rejoins the stored meeting number with the toast-only listener, so no stored state changes.
     */
    static void joinMeeting() {

        if (ourInstance != null) {
            joinMeeting(ourInstance.mMeetingNo, ourInstance.mOnCreateOrJoinMeetingListener);
        }

    }

    /**
     * Every join uses the same fixed password as creation, and nothing happens without a meeting
     * manager.
     */
    private static void joinMeeting(String meetingNo, ECMeetingManager.OnCreateOrJoinMeetingListener onCreateOrJoinMeetingListener) {
        VoiceMeetingService service = getInstance();
        if (service == null) {
            LogUtil.e(TAG, "meetingService is null...");
            return;
        }

        if (service.mMeetingManager == null) {
            LogUtil.e(TAG, "mMeetingManager is null...");
            return;
        }
        service.mMeetingManager.joinMeetingByType(meetingNo, DEFAULT_VOICE_MEETING_PWD, ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE, onCreateOrJoinMeetingListener);
    }

    static void changeSpeakerOnMode() {
        changeSpeakerOnMode(null);
    }

    /**
     * False when no setup manager is available yet, for example before any UI has registered.
     */
    static boolean getSpeakMode() {
        VoiceMeetingService service = getInstance();
        return service != null && service.mCallSetupMgr != null && service.mCallSetupMgr.getLoudSpeakerStatus();
    }

    /**
     * A null mode toggles the current loudspeaker state, and a value sets it. The activity is then
     * told the state read back from the manager, not the requested one.
     */
    static void changeSpeakerOnMode(Boolean mode) {
        VoiceMeetingService service = getInstance();

        if (service != null && service.mCallSetupMgr != null) {
            if (mode == null) {
                boolean onSpeaker = service.mCallSetupMgr.getLoudSpeakerStatus();
                service.mCallSetupMgr.enableLoudSpeaker(!onSpeaker);
            } else {
                service.mCallSetupMgr.enableLoudSpeaker(mode);
            }

            boolean mSpeakerOn = service.mCallSetupMgr.getLoudSpeakerStatus();
            if (service.mAbstractVoip != null && service.mAbstractVoip instanceof VoiceMeetingActivity) {
                ((VoiceMeetingActivity) service.mAbstractVoip).onSpeakerModeChanged(mSpeakerOn);
            }
        }
    }

    static void changeMuteMode() {
        changeMuteMode(null);
    }

    /**
     * False when no setup manager is available yet.
     */
    static boolean getMuteMode() {
        VoiceMeetingService service = getInstance();
        return service != null && service.mCallSetupMgr != null && service.mCallSetupMgr.getMuteStatus();
    }

    /**
     * Same pattern as the speaker: null toggles, a value sets, and the activity gets the status
     * read back afterwards.
     */
    static void changeMuteMode(Boolean mute) {
        VoiceMeetingService service = getInstance();
        if (service != null && service.mCallSetupMgr != null) {

            if (mute == null) {
                boolean muteStatus = service.mCallSetupMgr.getMuteStatus();
                service.mCallSetupMgr.setMute(!muteStatus);
            } else {
                service.mCallSetupMgr.setMute(mute);
            }

            if (service.mAbstractVoip != null && service.mAbstractVoip instanceof VoiceMeetingActivity) {
                ((VoiceMeetingActivity) service.mAbstractVoip).onChangeMuteMode(service.mCallSetupMgr.getMuteStatus());
            }
        }
    }

    /**
     * Rejects the pending incoming call by its call id. The meeting state is not cleared here.
     */
    static void rejectMeeting() {
        VoiceMeetingService service = getInstance();
        if (service == null) return;
        if (service.mCallMgr == null) return;
        if (BackwardSupportUtil.isNullOrNil(service.mCallId)) return;
        service.mCallMgr.rejectCall(service.mCallId, 3);
    }

    /**
     * Turns the loudspeaker off before accepting. The start time is set later, when the ANSWERED
     * call event arrives, not here.
     */
    static void acceptMeeting() {
        VoiceMeetingService service = getInstance();
        if (service == null) return;
        if (service.mCallMgr == null) return;
        if (BackwardSupportUtil.isNullOrNil(service.mCallId)) return;
        if (service.mCallSetupMgr != null) {
            service.mCallSetupMgr.enableLoudSpeaker(false);
        }

        String callId = service.mCallId;
        service.mCallMgr.acceptCall(callId);
    }

    /**
     * A null error counts as failure, and only code 200 counts as success.
     */
    static boolean isSuccess(ECError ecError) {
        return ecError != null && ecError.errorCode == 200;
    }

    /**
     * Releases the VoIP call by its call id, then leaves the meeting. It needs a meeting number
     * and a meeting manager, and it clears no stored state itself.
     */
    static void exitMeeting() {
        VoiceMeetingService service = getInstance();
        if (service == null) return;

        if (service.mMeetingManager == null) return;

        if (BackwardSupportUtil.isNullOrNil(service.mMeetingNo)) return;

        if (service.mCallMgr != null) {
            service.mCallMgr.releaseCall(getCallId());
        }

        service.mMeetingManager.exitMeeting(ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE);
    }

    /**
     * A creator, who has no call id, deletes the meeting on the server, while a member who joined
     * or was invited only exits. mDissmissMeeting is held from the request until its callback, and
     * CUT messages are dropped during that time. The callback stops recording before
     * markMeetingDel, because stopping reads the call id that markMeetingDel clears. The state is
     * cleared only when a UI is registered.
     */
    static void dismissMeeting() {
        LogUtil.d(TAG, "[dismissMeeting]");
        final VoiceMeetingService meetingService = getInstance();
        if (meetingService == null) return;
        if (meetingService.mMeetingManager == null) return;

        if (BackwardSupportUtil.isNullOrNil(meetingService.mMeetingNo)) return;

        if (!isIncoming()) {
            meetingService.mDissmissMeeting = true;
            meetingService.mMeetingManager.deleteMultiMeetingByType(ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE, meetingService.mMeetingNo, new ECMeetingManager.OnDeleteMeetingListener() {
                @Override
                public void onMeetingDismiss(ECError ecError, String meetingNo) {
                    LogUtil.d(TAG, "[onMeetingDismiss] error:" + ecError + ",meetingNo:" + meetingNo);
                    meetingService.mDissmissMeeting = false;
                    meetingService.stopRecordMicrophone();
                    if (meetingService.mAbstractVoip != null) {
                        if (!isSuccess(ecError)) {
                            ToastUtil.showMessage(MeetingFailReason.getCallFailReason(ecError.errorCode));
                        }
                        meetingService.mAbstractVoip.onMeetingEvent(MeetingEvent.DELETE, meetingNo, isSuccess(ecError));
                        markMeetingDel();
                    }

                }
            });
        } else {
            meetingService.mMeetingManager.exitMeeting(ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE);
        }
    }

    /**
     * Asks the server to remove one member. On success, the entry is marked OFFLINE but not
     * removed, and the UI gets REMOVE_MEMBER with the mobile flag. On failure, a toast shows the
     * failure text followed by the SDK message.
     */
    static void doRemoveMeetingMember(final String number, final boolean isMobile) {
        LogUtil.d(TAG, "[doRemoveMeetingMember] who:" + number + ",isMobile" + isMobile);
        final VoiceMeetingService service = getInstance();
        if (service == null || service.mMeetingManager == null || BackwardSupportUtil.isNullOrNil(number) || BackwardSupportUtil.isNullOrNil(service.mMeetingNo)) {
            LogUtil.e(TAG, "[doRemoveMeetingMember] error");
            return;
        }
        service.mMeetingManager.removeMemberFromMultiMeetingByType(ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE, service.mMeetingNo, number, isMobile, new ECMeetingManager.OnRemoveMemberFromMeetingListener() {
            @Override
            public void onRemoveMemberFromMeeting(ECError ecError, String meetingNo) {
                LogUtil.d(TAG, "[onRemoveMemberFromMeeting] error:" + ecError + "," + meetingNo);
                if (ourInstance == null)
                    return;
                if (isSuccess(ecError)) {
                    VoiceMeetingMember member = service.getVoiceMeetingMember(number);
                    if (member != null) {
                        member.setMemberStatus(VoiceMeetingMember.MemberStatus.OFFLINE);
                    }

                    if (ourInstance.mAbstractVoip != null) {
                        ourInstance.mAbstractVoip.onMeetingEvent(MeetingEvent.REMOVE_MEMBER, number, isMobile);
                    }
                } else {
                    ToastUtil.showMessage(ourInstance.getString(R.string.tips_remove_member_failed) + ecError.errorMsg);
                }
            }
        });
    }

    /**
     * Allows or forbids speaking for one member. Mobile numbers are sent as non-VoIP accounts, and
     * speakEnable true maps to MUTE_OFF. Only the SPEAK_OPT message handler updates the local
     * member entry; a failure shows a toast.
     */
    static void setMemberSpeakListen(String number, boolean isMobile, final boolean speakEnable) {
        LogUtil.d(TAG, "[setMemberSpeakListen] number:" + number + ",speakEnable" + speakEnable);
        final VoiceMeetingService service = getInstance();
        if (service == null || service.mMeetingManager == null) {
            LogUtil.e(TAG, "[setMemberSpeakListen] error");
            return;
        }
        ECVoipAccount ecVoipAccount = new ECVoipAccount();
        ecVoipAccount.setAccount(number);
        ecVoipAccount.setIsVoip(!isMobile);

        service.mMeetingManager.setMemberSpeakListen(ecVoipAccount, speakEnable ? ECMeetingManager.ECSpeakListenType.MUTE_OFF : ECMeetingManager.ECSpeakListenType.MUTE_ON, service.mMeetingNo, ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE, new ECMeetingManager.OnSetMemberSpeakListenListener() {
            @Override
            public void onSetMemberSpeakListenResult(ECError ecError, String meetingNo) {

                LogUtil.d(TAG, "[onSetMemberSpeakListenResult] error:" + ecError + "," + meetingNo);
                if (!isSuccess(ecError)) {
                    ToastUtil.showMessage(ourInstance.getString(R.string.tips_speak_disenable_member_failed) + ecError.errorMsg);
                }
            }
        });
    }

    /**
     * Adds a dialled phone number as a CALLING mobile member and tells the UI. A number already in
     * the list is left as it is and no event is sent. No invite is sent from here.
     */
    static void insertOutCallMember(String outCallNum) {
        if (ourInstance == null || ourInstance.mMembers == null)
            return;

        VoiceMeetingMember member = getInstance().getVoiceMeetingMember(outCallNum);
        if (member == null) {
            member = new VoiceMeetingMember();
            member.setMemberStatus(VoiceMeetingMember.MemberStatus.CALLING);
            member.setAccount(outCallNum);
            member.setMobile(true);

            ourInstance.mMembers.add(member);

            if (ourInstance.mAbstractVoip != null) {
                ourInstance.mAbstractVoip.onMeetingEvent(MeetingEvent.NONE, outCallNum, true);
            }
        }
    }

    /**
     * Invites extra members into a running meeting. Only accounts not yet in the list are added,
     * and only those are invited. Nothing happens without a registered UI, and invites are sent
     * only when that UI is the meeting activity.
     */
    static void inviteMembers(List<Voice> members) {
        if (members == null || members.size() <= 0 || ourInstance == null || ourInstance.mMembers == null || ourInstance.mAbstractVoip == null)
            return;

        ArrayList<VoiceMeetingMember> realMembers = new ArrayList<>();

        for (Voice meetingMember : members) {
            VoiceMeetingMember member = getInstance().getVoiceMeetingMember(meetingMember.getAccount());
            if (member == null) {
                member = new VoiceMeetingMember();
                member.setAccount(meetingMember.getAccount());
                member.setMobile(meetingMember.isOutCall());
                realMembers.add(member);
                ourInstance.mMembers.add(member);
            }
        }

        // Rolls back only the newly added members when the total passes the limit. Example: with
        // 28 members and a limit of 30, inviting 3 new ones gives 31 > 30, so all 3 are removed
        // again.
        if (getCount() > getMaxNum()) {
            ourInstance.mMembers.removeAll(realMembers);
            com.yuntongxun.plugin.common.common.utils.ToastUtil.showMessage(R.string.invite_member_limlit_error);
        } else {
            if (ourInstance.mAbstractVoip instanceof VoiceMeetingActivity) {

                ((VoiceMeetingActivity) ourInstance.mAbstractVoip).showProcessDialog(ourInstance.getString(R.string.tips_invite_members));

                doInviteMobileMember(realMembers);
            }
        }
    }

    static boolean getAllMute() {
        return ourInstance != null && ourInstance.mAllMute;
    }

    /**
     * 开启采集麦克风数据需要设置正确参数
     * 当出现异常不能采集MIC时可以根据VoIP呼叫流程，正确启动采集API调用
     */
    private void startRecordMicrophone() {
        // Records three PCM files in the export directory, named by the current time in the
        // yyyy_MM_dd_HH_mm_ss pattern: microphone input and sent voice always, playout only when a
        // call id exists. It runs only when the params enable recording and a setup manager
        // exists.
        boolean openMicrophone = mVoiceMeetingParams != null && mVoiceMeetingParams.mOpenRecordMicrophone;
        LogUtil.d(TAG, "startRecordMicrophone isOpenRecordMicrophone:" + openMicrophone);
        if (!openMicrophone) {
            LogUtil.w(TAG, "isOpenRecordMicrophone is false...");
            return;
        }
        if (mCallSetupMgr == null) {
            LogUtil.e(TAG, "mSetupMgr is null ");
            return;
        }
        String timePatter = "yyyy_MM_dd_HH_mm_ss";
        SimpleDateFormat format = new SimpleDateFormat(timePatter);
        String time = format.format(new Date(System.currentTimeMillis()));

        String filePath = FileAccessor.EXPORT_DIR;
        String microphonePath = filePath + File.separator + time + "_voicemeeting_microphone" + ".pcm";
        String playoutPath = filePath + File.separator + time + "_voicemeeting_playout" + ".pcm";
        String sendVoicePath = filePath + File.separator + time + "_voicemeeting_sendvoice" + ".pcm";

        LogUtil.d(TAG, "startRecordMicrophone fileTime:" + time + ",callId:" + getCallId());
        mCallSetupMgr.startRecordMicrophone(microphonePath);
        if (!TextUtils.isEmpty(getCallId())) {
            mCallSetupMgr.startRecordPlayout(getCallId(), playoutPath);
        }
        mCallSetupMgr.startRecordSendVoice(sendVoicePath);
    }

    /**
     * 关闭采集麦克风数据
     * 当出现异常不能采集MIC时可以根据VoIP呼叫流程，正确启动采集API调用
     * 建议在挂断电话时调用该接口
     */
    private void stopRecordMicrophone() {
        // Mirrors startRecordMicrophone. It must run before markMeetingDel clears the call id, or
        // the playout recording is not stopped.
        boolean openMicrophone = mVoiceMeetingParams != null && mVoiceMeetingParams.mOpenRecordMicrophone;
        LogUtil.d(TAG, "stopRecordMicrophone isOpenRecordMicrophone:" + openMicrophone);
        if (!openMicrophone) {
            LogUtil.w(TAG, "isOpenRecordMicrophone is false...");
            return;
        }
        if (mCallSetupMgr == null) {
            LogUtil.e(TAG, "mSetupMgr is null ");
            return;
        }
        LogUtil.d(TAG, "stopRecordMicrophone callId:" + getCallId());
        mCallSetupMgr.stopRecordMicrophone();
        if (!TextUtils.isEmpty(getCallId())) {
            mCallSetupMgr.stopRecordPlayout(getCallId());
        }
        mCallSetupMgr.stopRecordSendVoice();
    }


    /**
     * Toggles mute for all members through a REST request on a worker thread. It needs a meeting
     * number and a client user with user id, app key, account sid, auth token and REST host; any
     * missing value ends the call with a log line. parseRestResult handles the reply and updates
     * mAllMute on the UI thread.
     */
    static void mediaControl() {

        ECHandlerHelper ecHandlerHelper = new ECHandlerHelper();

        ecHandlerHelper.postRunnOnThead(new Runnable() {
            @Override
            public void run() {

                HttpURLConnection connection = null;
                try {

                    if (TextUtils.isEmpty(getMeetingNo())) {
                        LogUtil.e(TAG, "meetingNo is null...");
                        return;
                    }

                    ClientUser clientUser = AppMgr.getClientUser();
                    if (clientUser == null) {
                        LogUtil.e(TAG, "clientUser is null...");
                        return;
                    }
                    LogUtil.d(TAG, "mediaControl clientUser is :" + clientUser.toString());
                    String usrId = clientUser.getUserId();
                    if (TextUtil.isEmpty(usrId)) {
                        LogUtil.e(TAG, "clientUser userId is null...");
                        return;
                    }
                    String appId = clientUser.getAppKey();
                    if (TextUtil.isEmpty(appId)) {
                        LogUtil.e(TAG, "clientUser appId is null...");
                        return;
                    }
                    String accountSid = clientUser.getAccountSid();
                    if (TextUtil.isEmpty(accountSid)) {
                        LogUtil.e(TAG, "clientUser accountSid is null...");
                        return;
                    }
                    String authToken = clientUser.getAuthToken();
                    if (TextUtil.isEmpty(authToken)) {
                        LogUtil.e(TAG, "clientUser authToken is null...");
                        return;
                    }
                    String restHost = clientUser.getRestHost();
                    if (TextUtil.isEmpty(restHost)) {
                        LogUtil.e(TAG, "clientUser restHost is null...");
                        return;
                    }


                    String timePatter = "yyyyMMddHHmmss";
                    SimpleDateFormat format = new SimpleDateFormat(timePatter);
                    String time = format.format(new Date(System.currentTimeMillis()));

                    // The signature is the upper-case MD5 of account sid, auth token and a
                    // yyyyMMddHHmmss timestamp. The Authorization header is Base64 of account sid,
                    // a colon and the same timestamp, so both must use one time value.
                    String sig = MD5Util.md5(accountSid + authToken + time).toUpperCase();
                    String requesturl = String.format("%s/2013-12-26/Accounts/%s/ivr/conf?sig=%s&confid=%s", restHost, accountSid, sig, getMeetingNo());
                    String auth = Base64.encode((accountSid + ":" + time).getBytes());
                    LogUtil.d(TAG, "mediaControl url is :" + requesturl);
                    URL url = new URL(requesturl);
                    URLConnection urlConnection = url.openConnection();
                    connection = (HttpURLConnection) urlConnection;
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Authorization", auth);
                    connection.setRequestProperty("Accept", "application/xml");
                    connection.setRequestProperty("Content-Type", "application/xml;charset=utf-8");
                    connection.connect();
                    // The option follows the current state: 1 asks to mute everyone when not all
                    // are muted, and 0 lifts the mute. mAllMute itself changes only after a
                    // successful reply.
                    int option = 0;
                    if (!ourInstance.mAllMute) {
                        option = 1;
                    }
                    // 1 全部禁言 0 取消禁言
                    String outputString =
                            "<?xml version='1.0' encoding='utf-8'?>" + "<Request><Appid>" + appId + "</Appid><MediaControl confid='" + getMeetingNo() + "' option='" + option + "' allmembers='1' /></Request>";
                    LogUtil.d(TAG, "outputString:" + outputString);
                    OutputStream os = connection.getOutputStream();
                    os.write(outputString.getBytes());
                    os.flush();
                    os.close();
                    // For HTTP error statuses getInputStream throws, so such replies end in the
                    // catch below, and only 200 replies are parsed.
                    InputStream in = connection.getInputStream();
                    int responseCode = connection.getResponseCode();
                    LogUtil.e(TAG, "responseCode:" + responseCode);
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        byte[] buffer = new byte[1024];
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            bos.write(buffer, 0, len);
                        }
                        // Decoded with the platform default charset and trimmed before parsing.
                        String readString = new String(bos.toByteArray()).trim();
                        LogUtil.d(TAG, "line is :" + readString.trim());
                        parseRestResult(readString);
                    }
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The connection is disconnected whether the request finished or threw.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });


    }

    /**
     * Expects a Response root whose first child node is statusCode. If the first child is anything
     * else, including a whitespace text node, the status stays null and nothing changes. A
     * non-numeric code throws in parseInt and is only logged. The state change is posted to the UI
     * thread.
     */
    static void parseRestResult(final String xmlString) {

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Entity references are left unexpanded in the parsed tree.
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(new InputSource(new StringReader(xmlString.trim())));
            Element rootElement = document.getDocumentElement();

            if ("Response".equals(rootElement.getNodeName())) {
                Node child = rootElement.getFirstChild();
                String statusCode = null;
                if ("statusCode".equals(child.getNodeName())) {
                    statusCode = child.getTextContent();
                }
                LogUtil.d(TAG, "[parseRestResult] statusCode:" + statusCode);
                if (TextUtils.isEmpty(statusCode)) {
                    LogUtil.e(TAG, "[parseRestResult]  statusCode is null...");
                    return;
                }
                final String finalStatusCode = statusCode;
                final int finalStatusCodeint = Integer.parseInt(finalStatusCode);
                ECHandlerHelper.postRunnOnUI(new Runnable() {
                    @Override
                    public void run() {
                        // Success flips mAllMute, matching the option that was sent. Any other
                        // code resets it to false and shows a toast with the mapped reason. When
                        // the mapping falls back to the generic meeting_error text, the toast
                        // shows the numeric code instead.
                        if ("000000".equals(finalStatusCode)) {
                            // 成功
                            if (ourInstance != null) {
                                ourInstance.mAllMute = !ourInstance.mAllMute;
                            }
                        } else {

                            if (ourInstance != null) {
                                ourInstance.mAllMute = false;
                            }
                            int resId = MeetingFailReason.getCallFailReason(finalStatusCodeint);
                            if (resId == R.string.meeting_error) {
                                com.yuntongxun.plugin.common.common.utils.ToastUtil.showMessage(getInstance().getString(R.string.ytx_str_meeting_all_members_mute_error, finalStatusCodeint));
                            } else {
                                com.yuntongxun.plugin.common.common.utils.ToastUtil.showMessage(getInstance().getString(R.string.ytx_str_meeting_all_members_mute_error, getInstance().getString(resId)));
                            }
                            // 错误

                        }

                        // In both cases the activity is told the resulting state.
                        if (ourInstance != null && ourInstance.mAbstractVoip instanceof VoiceMeetingActivity) {
                            ((VoiceMeetingActivity) ourInstance.mAbstractVoip).onChangeAllMuteMode(ourInstance.mAllMute);
                        }

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives meeting messages from the SDK and turns voice meeting messages into member updates
     * and UI events.
     */
    private final class OnInnerMeetingListener implements OnMeetingListener {

        @Override
        public void onReceiveVoiceMeetingMsg(ECVoiceMeetingMsg msg) {
            // Every voice message goes to the business callback first, including messages for
            // another meeting and null messages.
            if (mVoiceMeetingParams != null && mVoiceMeetingParams.mVoiceMeetingCallback != null) {
                mVoiceMeetingParams.mVoiceMeetingCallback.onReceiveVoiceMeetingMsg(msg);
            }
            // Only messages that match through equalsNo update members. who defaults to the
            // meeting number and is replaced by the affected account for member events.
            if (msg != null && equalsNo(msg.getMeetingNo())) {
                LogUtil.e(TAG, "[onReceiveVoiceMeetingMsg] meetingMsg meetingNo:" + msg.getMeetingNo() + " ,msgType:" + msg.getMsgType());
                MeetingEvent type = MeetingEvent.NONE;
                String who = msg.getMeetingNo();
                switch (msg.getMsgType()) {
                    case JOIN:
                        // 有新人加入会议
                        ECVoiceMeetingJoinMsg joinMsg = (ECVoiceMeetingJoinMsg) msg;
                        // Only the first account listed in the join message is handled.
                        who = joinMsg.getWhos()[0];
                        type = MeetingEvent.JOIN;
                        // 有人加入不校验
                        handlerMemberJoin(who, joinMsg.getForbid().canSpeak());
                        break;
                    case EXIT:

                        // 有人退出，包括自己：主动退出和被踢出会议
                        ECVoiceMeetingExitMsg exitMsg = (ECVoiceMeetingExitMsg) msg;
                        who = exitMsg.getWhos()[0];
                        type = MeetingEvent.EXIT;
                        handlerMemerExit(exitMsg.getWhos()[0]);
                        break;
                    case REMOVE_MEMBER:
                        // UI 展示其他人被删除
                        ECVoiceMeetingRemoveMemberMsg removeMemberMsg = (ECVoiceMeetingRemoveMemberMsg) msg;
                        type = MeetingEvent.REMOVE_MEMBER;
                        who = removeMemberMsg.getWho();
                        handlerMemberKick(who);
                        break;

                    case DELETE:
                        // 会议被解散
                        ECVoiceMeetingDeleteMsg deleteMsg = (ECVoiceMeetingDeleteMsg) msg;
                        type = MeetingEvent.DELETE;
                        who = deleteMsg.getMeetingNo();
                        handlerMeetingDelete(who);
                        // Recording stops before markMeetingDel clears the call id it needs.
                        stopRecordMicrophone();
                        markMeetingDel();
                        break;
                    case SPEAK_OPT:
                        ECVoiceMeetingMemberForbidOpt forbidOpt = (ECVoiceMeetingMemberForbidOpt) msg;
                        who = forbidOpt.getWho();
                        type = MeetingEvent.SPEAK_OPT;
                        handlerMemberSpeakEnable(who, forbidOpt.getForbid().canSpeak());
                        // 修改列表某个成员禁言
                        break;

                    case REJECT:
                        ECVoiceMeetingRejectMsg rejectMsg = (ECVoiceMeetingRejectMsg) msg;
                        who = rejectMsg.getWho();
                        type = MeetingEvent.REJECT;
                        handlerMemberReject(who);
                        // 邀请的成员，触发PSTN的被叫后拒绝加入会议
                        break;

                    // CUT changes no member; it is only forwarded, and only when no dismiss is
                    // pending.
                    case CUT:
                        type = MeetingEvent.CUT;
                        break;
                    default:
                        break;
                }

                if (type == MeetingEvent.CUT && mDissmissMeeting) {
                    LogUtil.w(TAG, "onReceiveVoiceMeetingMsg CUT return,because dissmissmeeting...");
                    return;
                }

                // The UI receives every matched event, including NONE for unhandled types, along
                // with the message's mobile flag.
                if (mAbstractVoip != null) {
                    mAbstractVoip.onMeetingEvent(type, who, msg.isMobile());
                }
            } else {
                LogUtil.e(TAG, "[onReceiveVoiceMeetingMsg] meetingMsg:" + msg);
                LogUtil.e(TAG, "[onReceiveVoiceMeetingMsg] msgMeetingNo:" + (msg == null ? "null msg " : msg.getMeetingNo()) + ",meetingNo:" + ourInstance.mMeetingNo);
            }
        }

        @Override
        public void onReceiveInterPhoneMeetingMsg(ECInterPhoneMeetingMsg ecInterPhoneMeetingMsg) {

        }

        @Override
        public void onReceiveVideoMeetingMsg(ECVideoMeetingMsg msg) {

        }

        @Override
        public void onMeetingPermission(String state) {
            // Only the meeting activity can show the permission warning; other UIs ignore it.
            if (mAbstractVoip != null && mAbstractVoip instanceof VoiceMeetingActivity) {
                ((VoiceMeetingActivity) mAbstractVoip).showWarnTipsPermission(state);
            }
        }

        @Override
        public void onVideoRatioChanged(VideoRatio videoRatio) {

        }

    }

    /**
     * Reacts to VoIP call state changes. Only the released, answered and audio-permission states
     * are acted on, and only while a UI is registered.
     */
    private class OnInnerCallListener implements ECVoIPCallManager.OnVoIPListener {

        @Override
        public void onCallEvents(ECVoIPCallManager.VoIPCall call) {

            if (call != null) {
                if (ourInstance != null && ourInstance.mAbstractVoip != null) {
                    LogUtil.e(TAG, "onCallEvents state :" + call.callState);
                    ECVoIPCallManager.ECCallState callState = call.callState;
                    // Release ends the meeting for the UI: the DELETE event is sent first, then
                    // recording stops while the call id still exists, then the state is reset.
                    if (callState == ECVoIPCallManager.ECCallState.ECCALL_RELEASED) {
                        ourInstance.mAbstractVoip.onMeetingEvent(MeetingEvent.DELETE, getMeetingNo(), false);
                        ourInstance.stopRecordMicrophone();
                        markMeetingDel();
                    } else if (callState == ECVoIPCallManager.ECCallState.ECCALL_ANSWERED) {
                        // The answer time becomes the start time, which together with the meeting
                        // number from the intent makes inMeeting true. Recording then starts with
                        // the call id set, so playout is recorded too.
                        ourInstance.mDuration = System.currentTimeMillis();
                        ourInstance.mAbstractVoip.onCreateMeeting(true);
                        ourInstance.startRecordMicrophone();
                    } else if (callState == ECVoIPCallManager.ECCallState.ECCALL_AUDIO_PERMISSION) {
                        if (ourInstance.mAbstractVoip instanceof VoiceMeetingActivity) {
                            ((VoiceMeetingActivity) ourInstance.mAbstractVoip).showWarnTipsPermission("voice");
                        }
                    }
                } else {
                    LogUtil.e(TAG, "onCallEvents error...");
                }
            }
        }

        @Override
        public void onDtmfReceived(String s, char c) {

        }

        @Override
        public void onSwitchCallMediaTypeRequest(String s, ECVoIPCallManager.CallType callType) {

        }

        @Override
        public void onSwitchCallMediaTypeResponse(String s, ECVoIPCallManager.CallType callType) {

        }

        @Override
        public void onMediaDestinationChanged(VoipMediaChangedInfo info) {

        }

        @Override
        public void onVideoRatioChanged(VideoRatio videoRatio) {

        }
    }

}
