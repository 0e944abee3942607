/*
 * Hosts a running video meeting as a swipeable pager of up to two fragments: page 0 shows the
 * video and page 1 the member list. The adapter is built in onCreate, and its mode comes from
 * mShowInMember. Meeting callbacks from IVideoMeetingView go through getFragment to the pages, and
 * getFragment returns null until the adapter exists. Headset plug broadcasts switch the speaker,
 * and a telephony listener leaves the meeting when a system call is answered. onCreate starts
 * VideoMeetingCallService and registers that listener, and onDestroy undoes both.
 */
package com.yuntongxun.plugin.videomeeting.conf;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.yuntongxun.ecsdk.voip.video.ECCaptureView;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertBuilder;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertDialog;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.videomeeting.LDFragmentActivity;
import com.yuntongxun.plugin.videomeeting.LDLogger;
import com.yuntongxun.plugin.videomeeting.R;
import com.yuntongxun.plugin.videomeeting.widget.LinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class TeleVideoConfRunningActivity extends LDFragmentActivity implements IVideoMeetingView {

    /**
     * 串联VideoItem的集合key
     */
    public static final String EXTRA_INVITE_MEMBERS = "list";
    /**
     * Request code for the invite screen; onActivityResult reads the invited list only when this
     * code comes back with RESULT_OK.
     */
    public static final int REQUESTCode_ADD_MORE = 10002;
    /**
     * These serve both as page indexes and as adapter modes: 0 is the video page and 1 the member
     * page, and as a mode MODE_ALL gives the pager both pages while MODE_VIDYO gives it only the
     * first.
     */
    public static final int MODE_VIDYO = 0;
    public static final int MODE_ALL = 1;
    protected CCPAlertDialog mAlertDialog;
    private static final String TAG = LogUtil.getLogUtilsTag(TeleVideoConfRunningActivity.class);
    private ECCaptureView mCaptureView;
    private int PROXIMITY_SCREEN_OFF_WAKE_LOCK = 32;
    /**
     * Page-0 fragment cached while a swipe is in progress so it can be told when the swipe starts
     * and ends; null while the pager is idle.
     */
    private AbstractMeetingFragment mFragment;
    private TeleVideoViewPager mViewPager;
    private LinePageIndicator mLinePageIndicator;
    private TeleVideoFragmentPageAdapter mPageAdapter;
    private TelephonyManager telMgr;
    private CallStateListener mCallStateListener;
    /**
     * Recomputed from mShowInMember in onCreate just before the adapter is built.
     */
    private int mode = 1;
    /**
     * Last selected page, read by onKeyDown.
     */
    private int mCurrentPosition = MODE_VIDYO;
    /**
     * Pushed to page 0 in onCreate and updated from headset broadcasts; true means no headset is
     * plugged in.
     */
    private boolean mSpeaker = true;
    /**
     * With the default of true, onCreate picks MODE_VIDYO, so the pager has one page and
     * setShowMemberFragment does nothing.
     */
    private boolean mShowInMember = true;
    /**
     * Set after the first permission warning and cleared only in onDestroy, so each activity
     * instance shows that dialog at most once.
     */
    private boolean mShowWanning = false;
    /**
     * Kept so onDestroy stops the same service that onCreate started.
     */
    private Intent mCallServiceIntent = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(TAG, "onActivityResult=" + requestCode + "=" + data);
        // Only a successful return from the invite screen is handled, and a missing result Intent
        // is ignored.
        if (requestCode == REQUESTCode_ADD_MORE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            ArrayList<Video> videos = data.getParcelableArrayListExtra(EXTRA_INVITE_MEMBERS);
            TeleVideoRunningFragment fragment = (TeleVideoRunningFragment) getFragment(MODE_VIDYO);
            fragment.onMemberInviteResult(videos);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is handed to the meeting service before the layout is built, so every
        // forwarding method below checks getFragment for null.
        VideoMeetingService.onUICreate(this);//视频会议服务
        // Lets the meeting show over the lock screen, wake the display and keep it on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // Started here and stopped in onDestroy, so the service lives as long as this activity.
        mCallServiceIntent = new Intent(this, VideoMeetingCallService.class);
        startService(mCallServiceIntent);

        // Volume keys adjust the voice-call stream while the meeting is shown.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        setContentView(R.layout.ld_activity_teleconf_video_conf);
        mViewPager = (TeleVideoViewPager) findViewById(R.id.video_pages);
        mLinePageIndicator = (LinePageIndicator) findViewById(R.id.video_pages_indicator);
        // With the default mShowInMember of true this yields MODE_VIDYO, so getCount returns 1 and
        // only the video page can be shown.
        mode = mShowInMember ? MODE_VIDYO : MODE_ALL;
        mPageAdapter = new TeleVideoFragmentPageAdapter(getSupportFragmentManager(), mode);
        // A limit of 2 keeps both pages attached when off screen instead of having their views
        // destroyed.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mPageAdapter);
        mLinePageIndicator.setViewPager(mViewPager);
        mLinePageIndicator.setCurrentItem(0);
        mLinePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The member page is told whether it is now the visible one.
                mCurrentPosition = position;
                getTabView(MODE_ALL).onFragmentVisibility(position == MODE_ALL);//滑动到页面2
            }


            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                LDLogger.d(TAG, "onPageScrolled " + position + " " + positionOffset + " " + positionOffsetPixels);
                // An offset of 0 means the pager is resting on a page, so no scroll start is
                // reported.
                if (positionOffset == 0) {
                    return;
                }
                // The video fragment is fetched once per swipe, and onPageScrollStateChanged
                // clears it when the pager goes idle.
                if (mFragment == null) {
                    mFragment = getTabView(MODE_VIDYO);
                }
                mFragment.onFragmentScrolled(true);
            }


            @Override
            public void onPageScrollStateChanged(int state) {
                LDLogger.d(TAG, "onPageScrollStateChanged state = " + state);
                // Only a swipe that set mFragment is ended here, and clearing it lets the next
                // swipe fetch the fragment again.
                if (state == ViewPager.SCROLL_STATE_IDLE && mFragment != null) {
                    mFragment.onFragmentScrolled(false);
                    mFragment = null;
                }
            }
        });
        // Pushes the current field values into page 0; setShowMemberFragment(false) acts only when
        // mShowInMember is false, where it disables swiping and hides the indicator.
        showInMember(mShowInMember);
        setCaptureView(mCaptureView);
        setSpeaker(mSpeaker);
        setShowMemberFragment(false);
        // In single-page mode the indicator has nothing to show.
        if (mode == MODE_VIDYO) {
            mLinePageIndicator.setVisibility(View.GONE);
        }
        // Unregistered in onDestroy with LISTEN_NONE.
        telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mCallStateListener = new CallStateListener();
        telMgr.listen(mCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void setCurrentItem(int item) {
        this.mViewPager.setCurrentItem(item);
    }

    /**
     * Ends the meeting once a system call goes off-hook (answered); ringing and hang-up are only
     * logged.
     */
    public class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String phone) {
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                Log.e(TAG, "挂断了系统电话" + phone);
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                Log.e(TAG, "接听了系统电话" + phone);
                VideoMeetingService.exitMeeting();
            } else if (state == TelephonyManager.CALL_STATE_RINGING) {
                Log.e(TAG, "来了系统电话" + phone);
            }
            super.onCallStateChanged(state, phone);
        }
    }

    /**
     * Indexes 0 and 1 go to the adapter, whose getItem creates the fragment on first request and
     * returns the same instance later; any other index, or a null adapter, gives null.
     */
    public AbstractMeetingFragment getTabView(int tabIndex) {
        LDLogger.d(TAG, "get tab index " + tabIndex);
        switch (tabIndex) {
            case 0:
            case 1:
                if (mPageAdapter != null) {
                    return (AbstractMeetingFragment) mPageAdapter.getItem(tabIndex);
                } else {
                    return null;
                }
            default:
                return null;
        }
    }


    @Override
    protected void onDestroy() {
        // Teardown runs in order: clear the members, close the dialog, stop listening for calls,
        // stop the call service, then let the superclass finish.
        List<VideoMeetingMember> list = VideoMeetingService.getMembers();
        if (list != null) {
            list.clear();
        }
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mShowWanning = false;
        if (telMgr != null && mCallStateListener != null) {
            telMgr.listen(mCallStateListener, PhoneStateListener.LISTEN_NONE);
            mCallStateListener = null;
        }
        LogUtil.e(TAG, "[onDestroy] stopCallServiceIntent " + mCallServiceIntent);
        if(mCallServiceIntent != null){
            stopService(mCallServiceIntent);
            mCallServiceIntent = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = true;
        // Only the first Back event is consumed here; repeats from a held key and all other keys
        // go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Back is always consumed; on the member page it returns to the video page
            if (mCurrentPosition == 1) {
                setCurrentItem(MODE_VIDYO);
            }
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }


    @Override
    @TargetApi(21)
    protected String[] getReceiverAction() {
        // The single action returned here is the one handleReceiver checks for below.
        return new String[]{"android.intent.action.HEADSET_PLUG"};
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        if ("android.intent.action.HEADSET_PLUG".equals(intent.getAction())) {
            if (intent.hasExtra("state")) {
                // The headset extra is 0 when unplugged and nonzero when plugged, so state 1 turns
                // the speaker off and state 0 turns it on; an intent without the extra is ignored.
                mSpeaker = intent.getIntExtra("state", 0) == 0;
                if (getFragment(0) != null) {
                    getFragment(0).setSpeaker(mSpeaker);
                }
            }
        }
    }

    /**
     * Forwards to page 0 without updating mSpeaker, and does nothing before the adapter exists.
     */
    public void setSpeaker(boolean openSpeaker) {
        if (getFragment(0) != null) {
            getFragment(0).setSpeaker(openSpeaker);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mFragment != null && mFragment instanceof TeleVideoRunningFragment) {
        }
    }


    /**
     * Acts only when members are not shown inside the video page: it toggles swiping and, in
     * two-page mode, the page indicator.
     */
    public void setShowMemberFragment(boolean show) {
        if (!mShowInMember) {
            if (mViewPager != null) {
                mViewPager.setCanScroll(show);
            }
            if (mLinePageIndicator != null && mode != MODE_VIDYO) {
                if (show) {
                    mLinePageIndicator.setVisibility(View.VISIBLE);
                } else {
                    mLinePageIndicator.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ld_activity_teleconf_video_conf;
    }

    public AbstractMeetingFragment getFragment(int index) {
        // getItem is called twice, but both calls return the same cached fragment; the result is
        // null only without an adapter or for an index other than 0 or 1.
        return mPageAdapter != null && mPageAdapter.getItem(index) != null
                ? (AbstractMeetingFragment) mPageAdapter.getItem(index) : null;
    }


    /**
     * 全屏设置
     *
     * @param inMember
     */
    public void showInMember(boolean inMember) {
        // The flag is read later by setShowMemberFragment, but the adapter mode chosen in onCreate
        // does not change after this call.
        mShowInMember = inMember;
        if (getFragment(0) != null) {
            getFragment(0).showInMember(inMember);
        }
    }

    @Override
    protected void onResume() {
        // Coming to the foreground removes the meeting notification that onStop may have posted.
        CallNotificationMgr.cancelNotification(this);
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Leaving the screen while a meeting is still running posts the meeting notification.
        if (VideoMeetingService.inMeeting()) {
            CallNotificationMgr.showMeetingNotification(this, false);
        }
        super.onStop();
    }

    @Override
    public void setCaptureView(ECCaptureView captureView) {
        // Kept in mCaptureView, which onCreate passes to page 0 once the adapter exists.
        mCaptureView = captureView;
        if (getFragment(0) != null) {
            getFragment(0).setCaptureView(captureView);
        }
    }

    @Override
    public void onPrepareCreate() {
        // With no page to forward to, a loading dialog is shown instead, and onCreateMeeting
        // dismisses it.
        if (getFragment(0) != null) {
            getFragment(0).onPrepareCreate();
        } else {
            showLoadingDialog(getString(R.string.loading_press), true);
        }
    }

    @Override
    public void onCreateMeeting(boolean flag) {
        // Dismissed in every case, which covers the loading dialog that onPrepareCreate may have
        // shown.
        dismissLoadingDialog();
        if (getFragment(0) != null) {
            getFragment(0).onCreateMeeting(flag);
        }
    }

    @Override
    public void onMeetingEvent(int type, String message) {
        // The activity shows the video permission event as a dialog and does not relay it; every
        // other type goes to both pages.
        if (type == MeetingEvent.VAR_VIDEO_PERMISSION) {
            showWarnTipsPermission(message);
        } else {
            if (getFragment(0) != null) {
                getFragment(0).onMeetingEvent(type, message);
            }

            // getItem(1) builds the member fragment even in single-page mode, so this is not null
            // once the adapter exists.
            if (getFragment(MODE_ALL) != null) {
                getFragment(MODE_ALL).onMeetingEvent(type, message);
            }
        }
    }


    @Override
    public void onMeetingMsg(String message) {
        // Meeting messages reach both pages, like non-permission events.
        if (getFragment(0) != null) {
            getFragment(0).onMeetingMsg(message);
        }

        if (getFragment(MODE_ALL) != null) {
            getFragment(MODE_ALL).onMeetingMsg(message);
        }
    }


    @Override
    public void onRemoteSourceChanged(boolean join, String number) {
        // Source changes and video frame callbacks go only to the video page.
        if (getFragment(0) != null) {
            getFragment(0).onRemoteSourceChanged(join, number);
        }
    }

    @Override
    public void obtainVideoFrameChange(boolean isSelf, boolean save, String number) {
        if (getFragment(0) != null) {
            getFragment(0).obtainVideoFrameChange(isSelf, save, number);
        }
    }

    @Override
    public void onSelfVideoFrameEvent(String filePath, byte[] frames, int width, int height,
                                      int format) {
        if (getFragment(0) != null) {
            getFragment(0).onSelfVideoFrameEvent(filePath, frames, width, height, format);
        }
    }

    @Override
    public void onRemoteVideoFrameEvent(String remote, byte[] frames, int width, int height,
                                        int format) {
        if (getFragment(0) != null) {
            getFragment(0).onRemoteVideoFrameEvent(remote, frames, width, height, format);
        }
    }


    protected void showWarnTipsPermission(String type) {
        if (mShowWanning) {
            return;
        }
        // "voice" selects the permission-tips text; any other type, null included, selects the
        // camera-init failure text.
        int stringId = "voice".equals(type)
                ?
                R.string.ld_permission_tips_open
                :
                R.string.ld_camera_init_fail;
        CCPAlertBuilder builder = new CCPAlertBuilder(getActivity());
        builder.setTitle(R.string.app_tip);
        builder.setMessage(stringId).setPositiveButton(R.string.app_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // A dialog that is still open is closed before the new one takes its place in
        // mAlertDialog, which onDestroy dismisses.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = builder.create();
        mAlertDialog.show();
        mShowWanning = true;
    }


}
