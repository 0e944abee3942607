/*
 * Drives the video-meeting screen: it shows an incoming-invite cover or the running meeting,
 * places the local user in a main window and other members in a row of small windows, and routes
 * self and remote video frames to the window registered for each account. Service events arrive
 * through onMeetingEvent and the other overridden callbacks. These rebuild the small windows,
 * refresh the member grid and paging buttons, and swap members into the main window. All windows
 * share the account-to-frame map mVidyoFrames, and rendering is gated by mStartRender, mScrolling
 * and mWillMuteCamera. initViews must run before setVidyoMode, because the mode switch touches
 * views that initViews looks up.
 */
package com.yuntongxun.plugin.videomeeting.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.ecsdk.voip.video.ECCaptureView;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.RomUtil;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertBuilder;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertDialog;
import com.yuntongxun.plugin.common.common.dialog.ECListDialog;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.view.LDAvatarImageView;
import com.yuntongxun.plugin.videomeeting.LDLogger;
import com.yuntongxun.plugin.videomeeting.R;
import com.yuntongxun.plugin.videomeeting.widget.IVidyoFrame;
import com.yuntongxun.plugin.videomeeting.widget.TelConfCustomFrameLayout;
import com.yuntongxun.plugin.videomeeting.widget.TelVideoOneLineAvatarView;
import com.yuntongxun.plugin.videomeeting.widget.TeleControllerLayout;
import com.yuntongxun.plugin.videomeeting.widget.TeleInActionTopBar;
import com.yuntongxun.plugin.videomeeting.widget.TeleSurfaceFrameLayout;
import com.yuntongxun.plugin.videomeeting.widget.UnGridView;
import com.yuntongxun.plugin.videomeeting.widget.VoipBigIconButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One main TelConfCustomFrameLayout plus small TeleSurfaceFrameLayout windows; member list index 0
 * is treated as the main-window member, and paging shows the remaining members four at a time.
 */
public class TeleVideoRunningFragment extends AbstractMeetingFragment {
    private static final String TAG = LogUtil.getLogUtilsTag(TeleVideoRunningFragment.class);
    private RelativeLayout mRootView;
    private InMembersAdapter mInMembersAdapter;
    private ECCaptureView mCaptureView;

    private LinearLayout mCallerLayout;
    private VoipBigIconButton mAccept, mReject;
    private LinearLayout mCalleeMemberLayouts;
    private RelativeLayout mCalleeControlLayout;

    private TelConfCustomFrameLayout mMainWindowsLayout;
    private LinearLayout mWindowsLayout;
    private LinearLayout mWindowsRemoteLayout;
    private TeleControllerLayout mControllerLayout;
    private TeleInActionTopBar mTitleLayout;
    private HorizontalScrollView mMembersGridScrollView;
    private GridView mMembersGrid;
    private TelVideoOneLineAvatarView mMembersCalleeView;
    /**
     * Maps a member account to the window now showing that member. The local user starts mapped to
     * the main window, and switchGlWindowToBig re-keys both entries when two members trade
     * windows, so lookups by account stay correct after a swap. Entries are removed only in
     * handleRemoveView.
     */
    private HashMap<String, IVidyoFrame> mVidyoFrames = new HashMap<String, IVidyoFrame>(4);
    private Timer mTimer;
    /**
     * Camera selector toggled by onSwitchCamera with (usedCamera + 1) % 2, so it alternates 1, 0,
     * 1; the controller is told the front camera is in use when it equals 1.
     */
    int usedCamera = 1;
    private TextView mCallHintView, mCallerNameView, mCallerTipsView;
    private View mCalleeRootView;
    private LDAvatarImageView mCallerAvatatView;
    /**
     * Member currently in the main window. It stays null until the first remote source appears in
     * onRemoteSourceChanged, and switchGlWindowToBig refuses to run while it is null.
     */
    private VideoMeetingMember mMainEmployee;
    private boolean mStartDevice = false;
    /**
     * Gate for small windows: canRender lets frames reach a TeleSurfaceFrameLayout only while this
     * is true. It becomes true at meeting init and is flipped by switchVidyoWindows.
     */
    private boolean mStartRender = false;
    /**
     * True while two windows trade members or while the fragment is scrolled; both frame callbacks
     * drop frames while it is set.
     */
    private boolean mScrolling = false;
    /**
     * mWillMuteCamera means the local camera is off and suppresses self frames; it changes only in
     * onCameraMute after a confirmed toggle, or when the local source changes. mShowInMember
     * decides whether the member grid strip is used at all.
     */
    private boolean mWillMuteCamera = false, mSpeaker = true, mShowInMember = true;
    /**
     * Fixed at construction: paging of the small windows works only when the service allows more
     * than five participants; otherwise refreshPageCount does nothing.
     */
    private final boolean mLimitPage = VideoMeetingService.getMaxNum() > 5;
    /**
     * One-based page index; each page shows up to pageSize remote members in the small-window row.
     */
    private int currentPage = 1, pageSize = 4;
    private int pageCount;
    /**
     * True on the caller side. It is read from the "Voip_Outcall" intent extra, defaulting to
     * true, and it is also required before the add-member action runs.
     */
    private boolean mOutCall = true;

    /**
     * CALL_OUT hides the invite cover. CALLING hides it and builds the live video windows. IN_CALL
     * shows the invite cover with accept and reject controls.
     */
    public static enum VidyoMode {
        CALL_OUT, CALLING, IN_CALL
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ld_teleconf_video_conf_running;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // An incoming invite (extra false) opens in IN_CALL with the accept/reject cover. An
        // outgoing call starts in CALL_OUT and waits for the meeting-init event to move to
        // CALLING.
        mOutCall = getActivity().getIntent().getBooleanExtra("Voip_Outcall", true);
        mTitleLayout.setInMeeting(!mOutCall);
        setVidyoMode(!mOutCall ? VidyoMode.IN_CALL : VidyoMode.CALL_OUT);
        // When the service already reports a meeting, querying members produces the join events
        // that rebuild the windows.
        if (VideoMeetingService.inMeeting()) {
            VideoMeetingService.queryMeetingMembers();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRootView = (RelativeLayout) findViewById(R.id.video_parent_view);

        mMainWindowsLayout = (TelConfCustomFrameLayout) findViewById(R.id.video_main_surface_view);
        mMainWindowsLayout.setOnViewTapClickListener(mPreviewTabClickListener);
        // Registering the local account against the main window lets onSelfVideoFrameEvent find a
        // target before any remote member exists.
        putVidyoFrame(AppMgr.getUserId(), mMainWindowsLayout);

        mWindowsLayout = (LinearLayout) findViewById(R.id.video_conf_windows);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWindowsLayout.getLayoutParams();
        // An 8dp bottom margin, converted to pixels for the device density.
        layoutParams.bottomMargin = BackwardSupportUtil.fromDPToPix(getActivity(), 8);

        mWindowsRemoteLayout = (LinearLayout) findViewById(R.id.video_remote_windows);

        mControllerLayout = (TeleControllerLayout) findViewById(R.id.video_control_layout);
        mControllerLayout.setOnVidyoControllerListener(mOnVidyoControllerListener);
        mControllerLayout.setFrontCamera(usedCamera == 1);
        // The speaker is first forced to the fragment default. The controller then shows whatever
        // the service reports afterwards, together with the current camera and mic mute states.
        VideoMeetingService.trySwitchSpeaker(mSpeaker);
        mControllerLayout.setSpeaker(mSpeaker);

        mControllerLayout.setSpeaker(VideoMeetingService.getSpeakerStatus());
        mControllerLayout.setMuteCamera(mWillMuteCamera);
        mControllerLayout.setMuteMic(VideoMeetingService.getMuteStatus());

        mTitleLayout = (TeleInActionTopBar) findViewById(R.id.conf_status_layout);
        mTitleLayout.setOnVidyoTopBarCallback(mOnVidyoTopBarCallback);

        mMembersGridScrollView = (HorizontalScrollView) findViewById(R.id.video_members_grid_layout);
        mMembersGrid = (UnGridView) findViewById(R.id.video_running_members_grid);
        mCallHintView = (TextView) findViewById(R.id.meeting_hint);
        //被叫布局
        mCalleeRootView = findViewById(R.id.video_callee_cover_layout);
        mCalleeControlLayout = (RelativeLayout) findViewById(R.id.video_control_bottom);
        mCallerAvatatView = (LDAvatarImageView) findViewById(R.id.conf_caller_avatar);
        mCallerNameView = (TextView) findViewById(R.id.conf_caller_nickname);
        mCallerTipsView = (TextView) findViewById(R.id.conf_caller_status);
        mCallerLayout = (LinearLayout) findViewById(R.id.conf_caller_layout);
        mAccept = (VoipBigIconButton) findViewById(R.id.voip_accept_video_invite);
        mAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A duration of 0 hides the hint on the next UI post; joining then proceeds
                // through the service's meeting events.
                setMeetingTips(getString(R.string.ld_meeting_joining), 0L);
                VideoMeetingService.acceptMeetingInvite();
            }
        });
        mReject = (VoipBigIconButton) findViewById(R.id.voip_reject_video_invite);
        mReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMeetingTips(getString(R.string.voip_reject_call), 0L);
                VideoMeetingService.rejectMeetingInvite();
            }
        });
        mCalleeMemberLayouts = (LinearLayout) findViewById(R.id.conf_callee_members_layout);
        mMembersCalleeView = (TelVideoOneLineAvatarView) findViewById(R.id.conf_members_callee_view);

        // The local member is marked renderable and bound to the main window, so the self preview
        // can draw before the meeting is up. If the service has no self yet, the main window stays
        // empty.
        VideoMeetingMember self = VideoMeetingService.self();
        if (self != null) {
            self.setRender(true);
            mMainWindowsLayout.init();
            mMainWindowsLayout.setEmployee(self);
        }
    }

    /**
     * 集成组件方法：
     * 按钮控制面板单击事件
     */
    private TelConfCustomFrameLayout.OnViewTapClickListener mPreviewTabClickListener = new TelConfCustomFrameLayout.OnViewTapClickListener() {

        @Override
        public void onViewClick() {
            // Taps are ignored while the local camera is muted; the flag is recomputed from
            // mWillMuteCamera on every tap.
            mStartDevice = !mWillMuteCamera;
            if (!mStartDevice) {
                LDLogger.e(TAG, "onViewClick fail , mStartDevice false");
                return;
            }
            LDLogger.e(TAG, "onViewClick ");
            switchControllerTools();
        }

        @Override
        public void onViewDoubleClick() {
            mStartDevice = !mWillMuteCamera;
            if (!mStartDevice) {
                LDLogger.e(TAG, "onViewDoubleClick fail , mStartDevice false");
                return;
            }
            LDLogger.e(TAG, "onViewDoubleClick ");
            // A double tap hides or restores the overlay and the small-window row together.
            switchVidyoWindows();
        }

        @Override
        public void onEmployeeChanged(VideoMeetingMember e) {
            if (e != null && mTitleLayout != null) {
                // The title shows the main member's number, with a muted marker when that member
                // cannot speak.
                mTitleLayout.setMainNickName(e.getNumber(), !e.canSpeaker());
            }
        }
    };

    /**
     * 集成组件中，触发内部事件触发的事件
     */
    private TeleControllerLayout.OnVidyoControllerListener mOnVidyoControllerListener = new TeleControllerLayout.OnVidyoControllerListener() {

        @Override
        public void onSwitchMute() {
            // The mute state is read back from the service after the toggle instead of flipping a
            // local flag, so the icon and the tip follow the real result. The tip hides after 2000
            // ms.
            VideoMeetingService.trySwitchMute();
            boolean mute = VideoMeetingService.getMuteStatus();
            mControllerLayout.setMuteMic(mute);
            if (mute) {
                setMeetingTips(getString(R.string.ld_conf_txt_enter_mute_mode_mine), 2000L);
            } else {
                setMeetingTips(getString(R.string.ld_conf_txt_enter_be_unmuted_mine), 2000L);
            }
        }

        @Override
        public void onSwitchSpeaker() {
            VideoMeetingService.trySwitchSpeaker();
            boolean usedSpeaker = VideoMeetingService.getSpeakerStatus();
            LDLogger.d(TAG, "onSwitchSpeaker " + usedSpeaker);
            mControllerLayout.setSpeaker(usedSpeaker);
        }

        @Override
        public void onMuteCamera() {
            // This only sends the request. The loading dialog stays until onCameraMute, reached
            // through the capture start/stop meeting event, dismisses it and flips
            // mWillMuteCamera.
            showLoadingDialog(getString(R.string.loading_press), true);
            VideoMeetingService.MuteCamera(!mWillMuteCamera);
        }

        @Override
        public void onSwitchCamera() {
            // Without a capture view the camera index is left unchanged, and the controller is
            // just re-synced to it.
            if (mCaptureView != null) {
                usedCamera = (usedCamera + 1) % 2;
                mCaptureView.switchCamera();
            }
            LDLogger.d(TAG, "onSwitchCamera " + usedCamera);
            mControllerLayout.setFrontCamera(usedCamera == 1);
        }

        @Override
        public void onPreviewPage() {
            LogUtil.d(TAG, "click preview page+" + currentPage);
            // Same as currentPage >= 2, because page 1 has no previous page.
            if (currentPage-1 > 0 ) {
                currentPage--;
                refreshPageCount();
            }
        }

        @Override
        public void onNextPage() {
            LogUtil.d(TAG, "click next page " + currentPage);
            // pageCount comes from the last refreshPageCount. The buttons are already hidden at
            // the ends, so this check is a second guard.
            if (currentPage < pageCount) {
                currentPage++;
                refreshPageCount();
            }
        }
    };

    /**
     * 集成组件，顶部标题控制栏事件触发
     */
    private TeleInActionTopBar.OnVidyoTopBarCallback mOnVidyoTopBarCallback = new TeleInActionTopBar.OnVidyoTopBarCallback() {

        @Override
        public void onHangup(final boolean inCome) {
            // The dialog needs a live activity, so nothing happens if it is gone or closing.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            CCPAlertBuilder builder = new CCPAlertBuilder(getActivity());
            // inCome picks the quit or exit prompt. Confirming passes !inCome to exitMeeting, so
            // for inCome true the delayed finish is also scheduled, while for false the call only
            // leaves the meeting.
            if (inCome) {
                builder.setMessage(R.string.ld_conf_txt_video_quit_prompt);
            } else {
                builder.setMessage(R.string.ld_conf_txt_video_exit_prompt);
            }
            builder.setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(R.string.app_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    exitMeeting(!inCome);
                }
            });
            CCPAlertDialog buildAlert = builder.create();
            buildAlert.show();
        }

        @Override
        public void onMinimize() {

        }
    };

    /**
     * A single tap flips the controller and, when the member strip is enabled, the strip; each
     * view flips from its own current visibility.
     */
    private void switchControllerTools() {
        if (mControllerLayout != null) {
            if (mControllerLayout.getVisibility() == View.VISIBLE) {
                mControllerLayout.setVisibility(View.GONE);
            } else {
                mControllerLayout.setVisibility(View.VISIBLE);
            }
        }
        if (mShowInMember && mMembersGridScrollView != null) {
            if (mMembersGridScrollView.getVisibility() == View.VISIBLE) {
                mMembersGridScrollView.setVisibility(View.GONE);
            } else {
                mMembersGridScrollView.setVisibility(View.VISIBLE);
            }
        }
    }

    private synchronized void refreshPageCount() {
        if (mLimitPage) {
            // The remote count leaves out index 0, the main-window member. Example: 10
            // participants give count 9 and pageCount 9/4 + 1 = 3; 9 participants give 8 and
            // exactly 2 pages.
            int count = VideoMeetingService.getVoipCount() - 1;
            pageCount = count % pageSize == 0 ? count / pageSize : count / pageSize + 1;
            // Clamps the page after members leave. With no remote members pageCount is 0, so
            // currentPage first becomes 0 and then 1.
            if (currentPage > pageCount) {
                currentPage = pageCount;
            }
            if (currentPage <= 0) {
                currentPage = 1;
            }
            LDLogger.e(TAG, "total page：" + pageCount + ", current page:" + currentPage);

            // One page or fewer shows neither button. The first page shows only next, the last
            // page only previous, and middle pages show both.
            if (pageCount <= 1) {
                mControllerLayout.hidePreviewPageBtn();
                mControllerLayout.hideNextPageBtn();
            } else if (currentPage == 1) {
                mControllerLayout.hidePreviewPageBtn();
                mControllerLayout.showNextPageBtn();
            } else if (currentPage == pageCount) {
                mControllerLayout.showPreviewPageBtn();
                mControllerLayout.hideNextPageBtn();
            } else {
                mControllerLayout.showPreviewPageBtn();
                mControllerLayout.showNextPageBtn();
            }
            // Rebuilds the small-window row for the clamped page.
            flushView();
        }
    }

    /**
     * Reorders the list returned by getMembers so mMainEmployee comes first, then refreshes the
     * grid and its column count. remove followed by add(0) leaves a single entry even when the
     * member is already first.
     */
    private synchronized void mainEmployeeToListOne() {
        if (mMainEmployee != null) {
            List<VideoMeetingMember> list = VideoMeetingService.getMembers();
            if (list != null) {
                list.remove(mMainEmployee);
                list.add(0, mMainEmployee);
                notifyInMemberChanged(true);
            }
        }
    }

    /**
     * Rebuilds the small-window row for currentPage: cancels and detaches the current windows,
     * then creates a fresh window per slot. With pageSize 4, page 2 gives nextIndex 5 to 8.
     * Indexes at or beyond getVoipCount are skipped, so a partial last page shows fewer windows,
     * and index 0 is never placed here.
     */
    private synchronized void flushView() {
        int count = VideoMeetingService.getVoipCount() - 1;
        LDLogger.e(TAG, "current page is " + currentPage + " count=" + count);

        onHideTeleSurfaceFrameLayout();

        for (int i = 0; i < pageSize; i++) {
            int nextIndex = (currentPage - 1) * pageSize + (i + 1);
            LDLogger.e(TAG, "nextIndex=" + nextIndex);
            if (nextIndex > 0 && nextIndex < VideoMeetingService.getVoipCount()) {
                VideoMeetingMember nextMember = VideoMeetingService.getMembers().get(nextIndex);
                TeleSurfaceFrameLayout frameLayout = getSurfaceLayout(i);
                setSingleMemberWindows(nextMember, frameLayout);
                // Requests video only if the new window is not already rendering or active.
                onHandleFrame(true, nextMember.getNumber());
                LDLogger.e(TAG, "show member is " + nextMember.getNumber());
            }
        }
        printMapFrame();
    }

    private void printMapFrame() {
        // Debug dump of the account-to-frame map, logged before and after each row rebuild.
        LDLogger.e(TAG, "map frame size =" + mVidyoFrames.size());
        for (String key : mVidyoFrames.keySet()) {
            IVidyoFrame frame = mVidyoFrames.get(key);
            LDLogger.e(TAG, "frame key " + key + " value=" + frame);
        }
    }

    /**
     * 切换页面
     */
    private synchronized void onHideTeleSurfaceFrameLayout() {
        printMapFrame();
        // Cancels frame requests for each small window showing a member before detaching all of
        // them. The map entries remain, so lookups still return the detached window until a new
        // window is put for that account.
        if (mWindowsRemoteLayout != null) {
            for (int i = 0; i < pageSize; i++) {
                IVidyoFrame frame;
                if (mWindowsRemoteLayout.getChildAt(i) instanceof IVidyoFrame) {
                    frame = (IVidyoFrame) mWindowsRemoteLayout.getChildAt(i);
                    if (frame != null && frame.getEmployee() != null) {
                        onHandleFrame(false, frame.getEmployee().getNumber());
                    }
                }
            }
            mWindowsRemoteLayout.removeAllViews();
        }
    }

    /**
     * With dis false the screen also finishes 2000 ms later; with dis true the call only leaves
     * the meeting and releases local capture, frames and timer. The tip stays up for 10 s.
     */
    public void exitMeeting(boolean dis) {
        showLoadingDialog(getString(R.string.ld_be_disable), true);
        releaseMeetingResources();
        setMeetingTips(getString(R.string.ld_be_disable), 10000L);
        VideoMeetingService.exitMeeting();
        if (!dis) {// 默认是主动挂机
            onMeetingFinishByRemote(true);
        }
    }

    @Override
    public void onSelfVideoFrameEvent(String uri, byte[] frame, int width, int height, int size) {
        // The non-short-circuit | still checks both flags, and either one drops the frame. Self
        // frames go to the window keyed by uri, which is normally the main window.
        if (mWillMuteCamera | mScrolling) {
            return;
        }
        IVidyoFrame layout = getVidyoFrame(uri);
        if (layout == null || !canRender(layout)) {
            return;
        }
        // The buffer length is taken from the array itself, and size is passed on unchanged.
        layout.renderCapture(frame, width, height, frame.length, size);
    }

    @Override
    public void onRemoteVideoFrameEvent(String uri, byte[] frame, int width, int height, int size) {
        // Frames for the local account are ignored here. A null or empty uri passes this check,
        // but getVidyoFrame then returns null, so nothing is drawn.
        if (!mScrolling && (BackwardSupportUtil.isNullOrNil(uri) || !uri.equals(AppMgr.getUserId()))) {
            IVidyoFrame layout = getVidyoFrame(uri);
            if (layout == null || !canRender(layout)) {
                return;
            }
            layout.renderFrame(frame, width, height, size);
        }
    }

    @Override
    void obtainVideoFrameChange(boolean render, boolean group, String number) {
        super.obtainVideoFrameChange(render, group, number);
        //视频帧请求状态变化
        IVidyoFrame layout = getVidyoFrame(number);
        LDLogger.d(TAG, "obtainVideoFrameChange URI " + number
                + " , success " + group + " , render "
                + render);
        // Forwards the SDK's frame-request result to that member's window when one is registered.
        if (layout != null) {
            layout.obtainVideoFrameChange(render, group, number);
        }
    }

    /**
     * init true also resizes the grid to the adapter count. false only redraws the rows when just
     * a member's state changed. The loading dialog is dismissed only when the strip is in use.
     */
    private void notifyInMemberChanged(boolean init) {
        if (mShowInMember && mInMembersAdapter != null) {
            dismissLoadingDialog();
            mInMembersAdapter.notifyDataSetChanged();
            if (init) {
                setNumColumns(mInMembersAdapter.getCount());
            }
        }
    }

    @Override
    public void onRemoteSourceChanged(boolean action, String displayName) {
        LDLogger.d(TAG, "onRemoteSourceChanged in" + action + " , displayName " + displayName);
        if (BackwardSupportUtil.isNullOrNil(displayName)) {
            return;
        }
        // The first remote source that appears while no main member is recorded takes the main
        // window: the current main-window member, normally the local user, is remembered and
        // swapped into that remote member's small window.
        if (!displayName.equals(AppMgr.getUserId()) && mMainEmployee == null) {
            mMainEmployee = mMainWindowsLayout.getEmployee();
            switchGlWindowToBig(displayName);
        }
        // A source change for the local account reflects the camera: action false means the local
        // camera stopped.
        if (displayName.equals(AppMgr.getUserId())) {
            mWillMuteCamera = !action;
        }
        IVidyoFrame layout = getVidyoFrame(displayName);
        if (layout != null) {
            // Reinitialises the window, marks its member renderable or not according to action,
            // then redraws it.
            layout.init();
            VideoMeetingMember employee = layout.getEmployee();
            if (employee != null) {
                employee.setRender(action);
            }

            layout.invalidateFrame();
        }
        LDLogger.d(TAG, "onRemoteSourceChanged [displayName " + displayName + " , action " + action + "]");
    }

    /**
     * If the leaving member held the main window, they are swapped out first, so the frame found
     * next is the small window now holding them. Its request is cancelled, the view is removed
     * from the row, and the map entry is dropped by the member's number.
     */
    void handleRemoveView(String account) {
        doSwitchExitOnMainSurface(account);
        IVidyoFrame frame = getVidyoFrame(account);
        if (frame == null) {
            LDLogger.e(TAG, "handleRemoveView fail , frame nil");
            return;
        }

        VideoMeetingMember employee = frame.getEmployee();
        if (employee == null) {
            LDLogger.e(TAG, "handleRemoveView fail , employee nil");
            return;
        }
        frame.cancelFrame();
        if (frame instanceof TeleSurfaceFrameLayout) {
            mWindowsRemoteLayout.removeView((TeleSurfaceFrameLayout) frame);
        }
        mVidyoFrames.remove(employee.getNumber());
    }

    /**
     * 当主窗口成员离会时，使用第一个可渲染视频帧的非手机成员切换为大窗口
     */
    void doSwitchExitOnMainSurface(String account) {
        // Acts only when the leaving account is the main-window member.
        if (mMainEmployee == null || !mMainEmployee.getNumber().equals(account)) {
            return;
        }

        List<VideoMeetingMember> members = VideoMeetingService.getMembers();
        if (members == null) {
            return;
        }
        // The first non-mobile member that can render is swapped in. If none qualifies, the main
        // window keeps the leaving member.
        for (VideoMeetingMember m : members) {
            if (!m.isMobile() && m.canRender()) {
                switchGlWindowToBig(m.getNumber());
                break;
            }
        }
    }

    /**
     * 下面方法为ECMeetingManager的事件触发方法。
     */
    @Override
    public void onMeetingMsg(String msg) {
        setMeetingTips(msg, 2000L);
    }

    int getItem(VideoMeetingMember member) {
        // Picks the action menu for a grid item. An active member gets multi_1 when they cannot
        // speak and multi otherwise, an inactive member of type UN_ACCEPT gets multi_2, and -1
        // means no menu is shown.
        int item = -1;
        if (member.active()) {
            item = !member.canSpeaker() ? R.array.meet_controller_multi_1 : R.array.meet_controller_multi;
        } else {
            LDLogger.e(TAG, "member " + member.getNumber() + " non-existent");
            if (member.type == VideoMeetingMember.Type.UN_ACCEPT) {
                item = R.array.meet_controller_multi_2;
            }
        }
        return item;
    }

    private AdapterView.OnItemClickListener mOnInMemberItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mInMembersAdapter == null) {
                return;
            }
            final VideoMeetingMember member = (VideoMeetingMember) mInMembersAdapter.getItem(position);
            if (member == null) {
                return;
            }
            // This fixed account value marks the add-member tile rather than a real member;
            // tapping it starts the invite flow.
            if ("com.dlxx.mam.guodiantong.vidyo_add".equals(member.getNumber())) {
                startReInviteMemberAction();
                return;
            }

            // The local user's own tile has no actions.
            if (member.getNumber().equals(AppMgr.getUserId())) {
                return;
            }
            final int res = getItem(member);
            if (res != -1) {
                ECListDialog dialog = new ECListDialog(getActivity(), res);
                dialog.setTitle(VideoMeetingService.getNickName(member.getNumber()));
                dialog.setOnDialogItemClickListener(new ECListDialog.OnDialogItemClickListener() {

                    @Override
                    public void onDialogItemClick(Dialog d, int position) {
                        // The chosen entry is matched by its text from the same string array
                        // resource. A label other than the four handled ones only closes the
                        // loading dialog.
                        String[] item = getActivity().getResources().getStringArray(res);
                        if (item.length > position) {
                            showLoadingDialog(getString(R.string.loading_press), true);
                            if (item[position].equals("禁言") || item[position].equals("恢复")) {
                                // 禁言 passes false as the second argument and 恢复 passes true. A
                                // later meeting event clears the loading dialog, either through
                                // notifyInMemberChanged or through the default branch.
                                boolean mute = item[position].equals("禁言");
                                VideoMeetingService.doForbidOptMember(member, mute ? false : true, ECMeetingManager.ECMeetingType.MEETING_MULTI_VIDEO);
                            } else if (item[position].equals("邀请")) {
                                VideoMeetingService.startInviteSingleMember(member);
                            } else if (item[position].equals("请出")) {
                                VideoMeetingService.doRemoveMember(member, ECMeetingManager.ECMeetingType.MEETING_MULTI_VIDEO);
                            } else {
                                dismissLoadingDialog();
                            }

                        }
                    }
                });
                dialog.show();
            }
        }

    };

    @Override
    public void onMeetingEvent(int what, String account) {
        LDLogger.e(TAG, "onMeetingEvent=" + what + "=" + account);
        // Dispatches service events; most branches pair window work with a grid refresh and a page
        // refresh.
        if (what == MeetingEvent.VAR_DELETE) {
            onMeetingRoomDel();
        } else if (what == MeetingEvent.VAR_MEETING_INIT) {
            // Meeting init starts the duration timer and opens small-window rendering. It then
            // switches to CALLING, which attaches capture, builds windows and pages, and finally
            // requests frames for members already in.
            startCallTimer();
            mStartRender = true;
            setVidyoMode(VidyoMode.CALLING);
            startAllFrame();

            if (mUiInterface != null) {
                mUiInterface.setShowMemberFragment(true);
            }

            if (mShowInMember && mMembersGridScrollView != null) {
                // Only the caller side gets the per-member action menu; invitees see the grid
                // without item actions.
                if (!VideoMeetingService.isIncoming()) {
                    mMembersGrid.setOnItemClickListener(mOnInMemberItemClickListener);
                }
                if (mInMembersAdapter == null) {
                    mInMembersAdapter = new InMembersAdapter(getActivity());
                }
                mMembersGrid.setAdapter(mInMembersAdapter);
                mMembersGridScrollView.setVisibility(View.VISIBLE);
                notifyInMemberChanged(true);
            }
        } else if (what == MeetingEvent.VAR_JOIN || what == MeetingEvent.VAR_EXIT) {
            if (what == MeetingEvent.VAR_JOIN) {
                // Windows are built before onHandleFrame, so the joining member's window already
                // exists when the request is made.
                initVideoMemberWindows();
            }
            onHandleFrame(what == MeetingEvent.VAR_JOIN, account);
            notifyInMemberChanged(true);
            // The window is dropped after its frame is cancelled and the grid is updated, and
            // refreshPageCount then rebuilds the current page.
            if (what == MeetingEvent.VAR_EXIT) {
                handleRemoveView(account);
            }
            printMapFrame();
            refreshPageCount();
        } else if (what == MeetingEvent.VAR_CAPTURE_START || what == MeetingEvent.VAR_CAPTURE_STOP) {
            // A null account means the camera toggle succeeded, so onCameraMute(true) flips the
            // mute flag. A non-null account reports a failure, which shows the matching tip and
            // leaves the flag unchanged.
            onCameraMute(account != null ? false : true);
            if (account != null) {
                if (what == MeetingEvent.VAR_CAPTURE_START) {
                    setMeetingTips(getString(R.string.ld_conf_txt_video_unmute_camera_fail), 2000L);
                } else {
                    setMeetingTips(getString(R.string.ld_conf_txt_video_mute_camera_fail), 2000L);
                }
            }
        } else if (what == MeetingEvent.VAR_SPEAK_OPT || what == MeetingEvent.VAR_REJECT_INVITE) {
            IVidyoFrame frame = getVidyoFrame(account);
            if (frame != null) {
                frame.invalidateFrame();
            }
            notifyInMemberChanged(false);
        } else if (what == MeetingEvent.VAR_REMOVE_MEMBER) {
            LDLogger.d(TAG, "VAR_REMOVE_MEMBER " + account);
            if (BackwardSupportUtil.isNullOrNil(account)) {
                LDLogger.e(TAG, "VAR_REMOVE_MEMBER who nil");
                return;
            }
            // When another member is removed, the grid is updated and their window is dropped.
            // When the local user is removed, the meeting ends behind a non-cancellable dialog
            // whose only button exits.
            if (!account.equals(AppMgr.getUserId())) {
                notifyInMemberChanged(true);
                handleRemoveView(account);
                return;
            }

            releaseMeetingResources();

            // -1 keeps the tip on screen.
            setMeetingTips(getString(R.string.ld_msg_conf_over), -1L);
            CCPAlertBuilder builder = new CCPAlertBuilder(getActivity());
            builder.setMessage(R.string.ld_conf_txt_video_kickoff_by_host);
            builder.setPositiveButton(R.string.ld_conf_txt_video_hangup, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    exitMeeting(false);
                }
            });
            builder.setCancleble(false);
            builder.create().show();
        } else if (what == MeetingEvent.VAR_RE_INVITE) {
            // A re-invited member gets the windows rebuilt, but their frame request is cancelled
            // until they actually join.
            initVideoMemberWindows();
            onHandleFrame(false, account);
            notifyInMemberChanged(true);
            refreshPageCount();
        } else {
            // Any other event only dismisses the loading dialog.
            dismissLoadingDialog();
        }
    }

    private void setNumColumns(int size) {
        // Lays the grid out as one horizontal row: width = size * (52dp + 15dp) - 15dp. At density
        // 1, three members give 3 * 67 - 15 = 186 px, and there are exactly size columns, so the
        // scroll view pans across them.
        if (mShowInMember && size > 0 && mMembersGrid != null) {
            int itemWidth = BackwardSupportUtil.fromDPToPix(getActivity(), 52);
            int padding = BackwardSupportUtil.fromDPToPix(getActivity(), 15);

            int w = size * (itemWidth + padding);
            w -= padding;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);

            mMembersGrid.setLayoutParams(params);
            mMembersGrid.setColumnWidth(itemWidth);
            mMembersGrid.setHorizontalSpacing(padding);
            mMembersGrid.setStretchMode(GridView.NO_STRETCH);
            mMembersGrid.setNumColumns(size);
        }
    }

    // 释放资源
    private void releaseMeetingResources() {
        // Cancels all frame requests, detaches the capture view and stops the duration timer.
        // Shared by the exit, self-removal and room-deleted paths.
        stopAllFrame();
        delCaptureView();
        stopCallTimer();
    }

    @Override
    public void onCreateMeeting(boolean success) {
        LogUtil.e(TAG, "onCreateMeeting " + success + " time is " + System.currentTimeMillis());
        dismissLoadingDialog();
        // On success, the member query produces the join events that build the windows. On
        // failure, the screen closes after 2000 ms.
        if (success) {
            VideoMeetingService.queryMeetingMembers();
        } else {
            setMeetingTips(getString(R.string.ld_start_meeting_fail), -1L);
            onMeetingFinishByRemote(true);
        }
    }

    @Override
    void onPrepareCreate() {
        super.onPrepareCreate();
        showLoadingDialog(getString(R.string.loading_press), true);
    }

    @Override
    void setSpeaker(boolean speaker) {
        // Applies a speaker setting from outside: stores it, switches the audio route, and updates
        // the controller once the views exist.
        super.setSpeaker(speaker);
        mSpeaker = speaker;
        VideoMeetingService.trySwitchSpeaker(speaker);
        LDLogger.d(TAG, "onSwitchSpeaker " + speaker);
        if (mControllerLayout != null) {
            mControllerLayout.setSpeaker(speaker);
        }
    }

    @Override
    void showInMember(boolean enable) {
        super.showInMember(enable);
        // The tap handlers and the meeting-init branch also read this before touching the member
        // strip.
        mShowInMember = enable;
        if (mMembersGridScrollView != null) {
            mMembersGridScrollView.setVisibility(mShowInMember ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setCaptureView(ECCaptureView view) {
        // The field is set before addCaptureView, which detaches the view under the same reference
        // and then re-adds it, so the capture view ends up attached once.
        mCaptureView = view;
        addCaptureView(view);
    }

    public void onCameraMute(boolean success) {
        // Called with true only after a confirmed camera toggle. It flips mWillMuteCamera, which
        // pauses or resumes self frames, then updates the local member's render flag and the icon.
        // Called with false, it only clears the loading dialog.
        dismissLoadingDialog();
        if (success) {
            IVidyoFrame layout = getVidyoFrame(AppMgr.getUserId());
            mWillMuteCamera = !mWillMuteCamera;
            if (layout != null) {
                VideoMeetingMember employee = layout.getEmployee();
                if (employee != null) {
                    employee.setRender(!mWillMuteCamera);
                }
                layout.invalidateFrame();
            }
            LDLogger.d(TAG, "onMuteCamera " + mWillMuteCamera);
            mControllerLayout.setMuteCamera(mWillMuteCamera);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The capture view is resumed together with the fragment.
        if (mCaptureView != null) {
            mCaptureView.onResume();
        }
    }

    /**
     * render true requests a remote member's video once, skipping windows already rendering or
     * active. false marks the member non-rendering and cancels the request. The local account,
     * empty accounts and accounts without a window are ignored.
     */
    private void onHandleFrame(boolean render, String account) {
        LDLogger.d(TAG, "onHandleFrame render " + render + " , who " + account);
        if (BackwardSupportUtil.isNullOrNil(account) || account.equals(AppMgr.getUserId())) {
            return;
        }

        if (mVidyoFrames == null || mVidyoFrames.isEmpty()) {
            LDLogger.e(TAG, "onHandleFrame mVidyoFrames empty");
            return;
        }

        IVidyoFrame frame = mVidyoFrames.get(account);
        if (frame == null) {
            LDLogger.e(TAG, "onHandleFrame fail frame nil");
            return;
        }
        // The window is redrawn before either branch, so it reflects the state before the request
        // or cancel.
        frame.invalidateFrame();
        if (render) {
            if (frame.isRender() || frame.isFrameActivate()) {
                LDLogger.e(TAG, "onHandleFrame fail frame isRender " + frame.isRender()
                        + " , or isFrameActivate" + frame.isFrameActivate());
                return;
            }
            frame.requestFrame();
        } else {
            if (frame.getEmployee() != null) {
                frame.getEmployee().setRender(false);
            }
            frame.invalidateFrame();
            frame.cancelFrame();
        }

    }

    /**
     * 开始请求成员渲染
     */
    private void startAllFrame() {
        // Requests frames only for members of type IN whose windows are idle; called once the
        // meeting is initialised.
        for (Map.Entry<String, IVidyoFrame> entry: mVidyoFrames.entrySet()) {
            IVidyoFrame frame = entry.getValue();
            VideoMeetingMember employee = frame.getEmployee();
            if (employee == null || employee.type != VideoMeetingMember.Type.IN
                    || frame.isRender() || frame.isFrameActivate()) {
                continue;
            }
            frame.requestFrame();
        }

    }

    /**
     * 停止所有成员的渲染
     */
    private void stopAllFrame() {
        // Windows without an employee are skipped with a log.
        for (Map.Entry<String, IVidyoFrame> entry: mVidyoFrames.entrySet()) {
            IVidyoFrame frame = entry.getValue();
            VideoMeetingMember employee = frame.getEmployee();
            if (employee == null) {
                LDLogger.e(TAG, "stopAllFrame fail");
                continue;
            }
            frame.cancelFrame();
        }
    }

    /**
     * 配置正常情况下收到SDK服务器发出的会议已解散通知
     */
    private void onMeetingRoomDel() {
        // When the room is dissolved, the dialog is cleared even if the screen is closing. Then
        // resources are freed and the invite buttons disabled, so no accept or reject is sent for
        // a gone room, and the screen closes after 2000 ms.
        dismissLoadingDialog();
        if (isFinishing()) {
            return;
        }
        releaseMeetingResources();
        mAccept.setEnabled(false);
        mReject.setEnabled(false);
        setMeetingTips(getString(R.string.ld_msg_conf_over), -1L);
        onMeetingFinishByRemote(true);
    }

    private void addCaptureView(final ECCaptureView captureView) {
        if (mRootView == null || captureView == null) {
            return;
        }

        // An Android view can have only one parent, so the view is detached first.
        if (captureView.getParent() != null && captureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) captureView.getParent()).removeView(captureView);
        }

        mRootView.removeView(mCaptureView);
        mCaptureView = null;
        mCaptureView = captureView;
        // A 1x1 px slot keeps the preview attached to the layout while it occupies a single pixel.
        mRootView.addView(captureView, new RelativeLayout.LayoutParams(1, 1));
        mCaptureView.setVisibility(View.VISIBLE);
        LDLogger.d(TAG, "CaptureView added");
    }

    private void delCaptureView() {
        if (mCaptureView != null) {
            // mRootView was set by initViews before any capture view could be stored.
            mRootView.removeView(mCaptureView);
            mCaptureView = null;
            LDLogger.d(TAG, "CaptureView removed");
        }
    }


    @Override
    public void onDestroy() {
        LogUtil.e(TAG, "onDestroy time is "+System.currentTimeMillis());
        // The timer thread is cancelled here before the fragment goes away.
        stopCallTimer();
        super.onDestroy();
    }

    /**
     * Posted with a delay by onMeetingFinishByRemote; marks the screen finished, then closes it.
     */
    final Runnable OnCallFinish = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "OnCallFinish time is "+System.currentTimeMillis());
            markFinish(true);
            finish();
        }
    };

    /**
     * 外呼方完毕，场景
     */
    void onMeetingFinishByRemote(boolean delayDisconn) {
        // Nothing happens if the screen is already closing. delayDisconn true leaves the closing
        // tip visible for 2000 ms before finishing on the UI thread; false finishes at once.
        if (isFinishing()) {
            LDLogger.d(TAG, "activity isFinishing ");
            return;
        }

        if (delayDisconn) {
            LogUtil.e(TAG, "onMeetingFinishByRemote time is "+System.currentTimeMillis());
            ECHandlerHelper.postDelayedRunnOnUI(OnCallFinish, 2000);
        } else {
            markFinish(true);
            super.finish();
        }
    }

    private void initVideoMemberWindows() {

        // Creates small windows for the first five list entries. It skips the local user, members
        // already attached to a window and mobile members, and getSurfaceLayout supplies a new
        // window for each index.
        List<VideoMeetingMember> members = VideoMeetingService.getMembers();
        if (members == null) {
            return;
        }

        for (int index = 0; index < 5; index++) {
            if (index >= members.size()) {
                return;
            }
            final VideoMeetingMember member = members.get(index);
            if (member != null && !member.getNumber().equals(AppMgr.getUserId())) {
                // Attached members keep their existing window. setSingleMemberWindows sets this
                // flag, so repeated join events do not add a second window for the same member.
                if (member.isAttachView()) {
                    LDLogger.e(TAG, "setSingleMemberWindows member " + member.getNumber() + " , isAttachView " + member.isAttachView());
                } else if (!member.isMobile()) {

                    TeleSurfaceFrameLayout surfaceView = getSurfaceLayout(index);
                    if (surfaceView == null) {
                        LDLogger.e(TAG, "setSingleMemberWindows surfaceView nil .");
                        continue;
                    }
                    setSingleMemberWindows(member, surfaceView);
                }

            } else {
                LDLogger.e(TAG, "setSingleMemberWindows member self , ignore .");
            }
        }
    }

    public TeleSurfaceFrameLayout getSurfaceLayout(int index) {
        TeleSurfaceFrameLayout surfaceView;
        // Returns a new window with 2dp padding for indexes 0 to 4 and null from 5 on; the index
        // does not pick an existing view.
        if (index >= 5) {
            return null;
        }

        surfaceView = new TeleSurfaceFrameLayout(getActivity());
        int px = BackwardSupportUtil.fromDPToPix(getActivity(), 2);
        surfaceView.setPadding(px, px, px, px);

        return surfaceView;
    }

    private void setSingleMemberWindows(VideoMeetingMember employee, TeleSurfaceFrameLayout window) {
        // Mobile members get no window. Each window is a quarter of the screen width and 122dp
        // high, is appended to the row, and is registered under the member's number, replacing any
        // earlier window for that account.
        if (employee == null || employee.isMobile()) {
            return;
        }

        employee.setAttached();
        window.setEmployee(employee);
        window.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) window.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(1, 1);
        }

        layoutParams.width = BackwardSupportUtil.getWidthPixels(getActivity()) / 4;
        layoutParams.height = BackwardSupportUtil.fromDPToPix(getActivity(), 122);
        window.setLayoutParams(layoutParams);
        window.setOnFrameClickListener(new TeleSurfaceFrameLayout.OnFrameClickListener() {
            @Override
            public void onFrameClick(View v, VideoMeetingMember e) {
                // Tapping a small window promotes its member to the main window, but only if the
                // member is active.
                if (e == null || !e.active()) {
                    return;
                }
                switchGlWindowToBig(e.getNumber());
            }
        });

        mWindowsRemoteLayout.addView(window);
        putVidyoFrame(employee.getNumber(), window);
    }

    /**
     * 切换音视频窗口
     */
    private void switchGlWindowToBig(String displayName) {

        // Swaps the employees of the main window and of displayName's small window, then re-keys
        // both map entries. Example: main shows A and small shows B; after switchGlWindowToBig(B),
        // main shows B, small shows A, and the map holds B→main and A→small.
        if (BackwardSupportUtil.isNullOrNil(displayName)) {
            LDLogger.e(TAG, "switchGlWindowToBig fail  , account " + displayName);
            return;
        }

        if (mMainEmployee == null) {
            LDLogger.e(TAG, "switchGlWindowToBig fail  , mMainEmployee null ");
            return;
        }

        IVidyoFrame maxFrame = getVidyoFrame(mMainEmployee.getNumber());
        IVidyoFrame minFrame = getVidyoFrame(displayName);
        if (minFrame == null || maxFrame == null) {
            LDLogger.e(TAG, "switchGlWindowToBig fail  , minFrame "
                    + minFrame + " or maxFrame " + maxFrame);
            return;
        }
        // Blocks both frame callbacks during the swap, so no frame lands in a window while its
        // employee is being replaced.
        mScrolling = true;
        VideoMeetingMember beMax = minFrame.getEmployee();
        VideoMeetingMember beMin = maxFrame.getEmployee();
        minFrame.setEmployee(beMin);
        maxFrame.setEmployee(beMax);

        putVidyoFrame(beMin.getNumber(), minFrame);
        putVidyoFrame(beMax.getNumber(), maxFrame);

        // The main member is read back from the main window after the swap, then moved to the head
        // of the member list.
        mMainEmployee = maxFrame.getEmployee();
        mScrolling = false;

        mainEmployeeToListOne();
        LDLogger.d(TAG, "switchGlWindowToBig min" + beMin.getNumber() + " max " + beMax.getNumber());
    }

    private boolean canRender(IVidyoFrame iFrame) {
        // The main window always renders; small windows render only while mStartRender is true.
        if (iFrame == null) {
            return false;
        }
        if (iFrame instanceof TelConfCustomFrameLayout) {
            return true;
        }
        return mStartRender;
    }

    private IVidyoFrame getVidyoFrame(String account) {
        // Returns null for an empty account or an empty map.
        if (!BackwardSupportUtil.isNullOrNil(account) && (mVidyoFrames != null && !mVidyoFrames.isEmpty())) {
            return mVidyoFrames.get(account);
        }
        return null;
    }

    private void putVidyoFrame(String account, IVidyoFrame frame) {
        // Writes lock on the class object.
        synchronized (TeleVideoRunningFragment.class) {
            mVidyoFrames.put(account, frame);
        }
    }

    void startCallTimer() {
        // A cancelled Timer cannot schedule again, so stopCallTimer nulls the field and a new
        // timer is created here when none exists.
        if (mTimer == null) {
            mTimer = new Timer("Vidyo_video_talking_count");
        }
        LDLogger.d(TAG, "CallTimer start");
        // The first tick comes after 1 s, then one every second. The work is posted to the title
        // view so the text is set on its UI thread, and the duration is read from the service on
        // each tick.
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (mTitleLayout != null) {
                    mTitleLayout.post(new Runnable() {
                        public void run() {
                            String time = formatTime(VideoMeetingService.getDuration());
                            LDLogger.d(TAG, "CallTimer " + time);
                            if (mTitleLayout != null) {
                                mTitleLayout.setVidyoTime(time);
                            }
                        }
                    });

                }
            }
        }, 1000, 1000);
    }

    /**
     * Under 3600 seconds gives minutes:seconds, e.g. 75 → "1:15". Otherwise gives
     * hours:minutes:seconds: for 3725, 3725/3600 = 1, 125/60 = 2, 3725 % 60 = 5 → "1:02:05".
     * Locale.US keeps ASCII digits.
     */
    static String formatTime(long sec) {
        String time = "%d:%02d";
        if (sec < 60 * 60) {// under one hour
            return String.format(Locale.US, time, sec / 60, sec % 60);
        }
        time = "%d:%02d:%02d";
        return String.format(Locale.US, time, sec / 3600, sec % 3600 / 60, sec % 60);
    }

    void setMeetingTips(String tips, long duration) {
        // Shows the tip in both the callee status text and the hint banner. A duration of -1 keeps
        // the banner; any other value hides it after that many ms, unless the screen is finishing
        // by then.
        if (mCallerTipsView != null) {
            mCallerTipsView.setText(tips);
        }
        if (mCallHintView != null) {
            mCallHintView.setText(BackwardSupportUtil.nullAsNil(tips));
            mCallHintView.setVisibility(View.VISIBLE);
            mCallHintView.setShadowLayer(0F, 0F, 0F, 0);
            mCallHintView.setBackgroundResource(R.drawable.voip_toast_bg);
            if (duration != -1L) {
                ECHandlerHelper.postDelayedRunnOnUI(new Runnable() {

                    @Override
                    public void run() {
                        if (!isFinishing() && mCallHintView != null) {
                            mCallHintView.setVisibility(View.GONE);
                        }
                    }
                }, duration);
            }
        }
    }

    void stopCallTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void setVidyoMode(VidyoMode mode) {
        // Every branch touches views found in initViews, so it must run first.
        switch (mode) {
            case CALL_OUT:
                mCalleeRootView.setVisibility(View.GONE);
                break;
            case CALLING:
                mCalleeRootView.setVisibility(View.GONE);
                // CALLING attaches the capture view, builds windows for the first members and
                // applies paging.
                addCaptureView(mCaptureView);
                initVideoMemberWindows();
                refreshPageCount();
                break;
            case IN_CALL:
                mCalleeRootView.setVisibility(View.VISIBLE);
                mCalleeControlLayout.setVisibility(View.VISIBLE);
                // Fills the invite cover with the caller and, when a callback is registered, lets
                // it bind the avatar and name views.
                mCallerNameView.setText(VideoMeetingService.getCaller());
                mCallerTipsView.setText(R.string.voip_invited_video_meeting_tip);
                if (VideoMeetingService.getVideoMeetingCallBack() != null) {
                    VideoMeetingService.getVideoMeetingCallBack().onVideoMeetingBindView(getActivity(),
                            VideoMeetingService.getCaller(), mCallerAvatatView, mCallerNameView, VideoMeetingService.getExtData());
                }
                break;
        }
    }

    @Override
    public void onFragmentVisibility(boolean show) {
    }

    @Override
    public void onFragmentScrolled(boolean scroll) {
        // The scroll state also acts as the frame-drop gate.
        mScrolling = scroll;
    }

    public void startReInviteMemberAction() {
        // Only the caller side can add members, and the add is refused once the service count
        // reaches the maximum.
        if (!mOutCall) {
            return;
        }
        if (VideoMeetingService.getCount() >= VideoMeetingService.getMaxNum()) {
            ToastUtil.showMessage(R.string.ld_select_contact_limit);
            return;
        }
        IVideoMeetingCallBack callBack = VideoMeetingService.getVideoMeetingCallBack();
        if (callBack != null) {
            // The current members are handed to the callback as Video items holding an account and
            // a mobile flag. A non-null list returned synchronously is invited directly.
            List<Video> videolist = new ArrayList<Video>();
            List<VideoMeetingMember> members = VideoMeetingService.getMembers();
            if (members == null) {
                members = new ArrayList<VideoMeetingMember>();
            }
            for (VideoMeetingMember item : members) {
                Video video = new Video();
                video.setAccount(item.getNumber());
                video.setOutCall(item.isMobile());
                videolist.add(video);
            }
            List<Video> list = callBack.onAddVideoMeetingMemberClick(getActivity(), 10002, videolist, VideoMeetingService.getExtData());
            if (list != null) {
                onMemberInviteResult(list);
            }
        }
    }

    protected void onMemberInviteResult(List<Video> list) {
        // A null or empty result invites no one.
        if (list != null && list.size() > 0) {
            VideoMeetingService.inviteMembers(list);
        }
    }

    /**
     * 主动隐藏GLView ， 由于小米需要
     */
    private void adapterMIUIRemoteLayout(int oa) {
        // When RomUtil.isMiui() is true, each small window with a member has its frame request
        // cancelled or restarted, and its GL view hidden or shown along with the row; elsewhere
        // only the row's visibility changes. The cast expects every child of the row to be a
        // TeleSurfaceFrameLayout.
        if (RomUtil.isMiui()) {
            for (int i = 0; i < mWindowsRemoteLayout.getChildCount(); i++) {
                TeleSurfaceFrameLayout subChild = (TeleSurfaceFrameLayout) mWindowsRemoteLayout.getChildAt(i);
                if (subChild != null && subChild.getEmployee() != null) {
                    if (View.GONE == oa) {
                        subChild.cancelFrame();
                    } else {
                        subChild.requestFrame();
                    }
                    subChild.getGlView().setVisibility(oa);
                }
            }
            mWindowsRemoteLayout.setVisibility(oa);
        } else {
            mWindowsRemoteLayout.setVisibility(oa);
        }
    }

    private void switchVidyoWindows() {
        // On hide, small-window rendering stops first, then the title, row, controller and strip
        // are hidden. On show, the views are restored first and rendering is re-enabled last.
        if (mWindowsRemoteLayout != null) {
            if (mWindowsRemoteLayout.getVisibility() == View.VISIBLE) {
                mStartRender = false;
                mTitleLayout.setVisibility(View.GONE);
                adapterMIUIRemoteLayout(View.GONE);
                mControllerLayout.setVisibility(View.GONE);
                if (mShowInMember) {
                    mMembersGridScrollView.setVisibility(View.GONE);
                }

            } else {
                mTitleLayout.setVisibility(View.VISIBLE);
                adapterMIUIRemoteLayout(View.VISIBLE);
                mControllerLayout.setVisibility(View.VISIBLE);
                if (mShowInMember) {
                    mMembersGridScrollView.setVisibility(View.VISIBLE);
                }
                mStartRender = true;
            }

        }
    }
}
