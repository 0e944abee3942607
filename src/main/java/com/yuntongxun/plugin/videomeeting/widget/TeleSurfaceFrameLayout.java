/*
 * Tile for one meeting member. It shows either an OpenGL video view with the member's nickname, or
 * an avatar card with a state message, plus a mute overlay from the status view. setEmployee binds
 * the member held in mEmployee. init and setVisibilityMode then choose video or avatar from the
 * member's canRender, and invalidateFrame refreshes the mute overlay and the invite/exit state
 * text. Frame data passes through renderFrame and renderCapture to the GL view's renderer, but
 * only while the member can render.
 */
package com.yuntongxun.plugin.videomeeting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yuntongxun.ecsdk.voip.video.ECOpenGlRender;
import com.yuntongxun.ecsdk.voip.video.ECOpenGlView;
import com.yuntongxun.plugin.videomeeting.LDLogger;
import com.yuntongxun.plugin.videomeeting.R;
import com.yuntongxun.plugin.videomeeting.conf.VideoMeetingMember;
import com.yuntongxun.plugin.videomeeting.conf.VideoMeetingService;

public class TeleSurfaceFrameLayout extends AbstractFrame {

    private ECOpenGlView mOpenGlView;
    private TelVideoAvatarView mTelAvatarView;
    private TelVideoStatusView mTelStatusView;
    private TextView mNickView;

    private OnFrameClickListener mOnClickListener;

    public TeleSurfaceFrameLayout(Context context) {
        super(context);
        initView();
    }

    public TeleSurfaceFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TeleSurfaceFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Receives both the tile and its member, so one listener can serve many tiles.
     */
    public interface OnFrameClickListener {
        void onFrameClick(View v, VideoMeetingMember member);
    }

    /**
     * Forwards a click to the frame listener along with the member currently in mEmployee, which
     * is null if none has been bound.
     */
    @Override
    protected void dispatchOnClickListener() {
        if(mOnClickListener != null) {
            mOnClickListener.onFrameClick(this, mEmployee);
        }
    }

    public void setOnFrameClickListener(OnFrameClickListener listener) {
        mOnClickListener = listener;
    }

    public static final String TAG = "LaiDian.TeleSurfaceFrameLayout";

    /**
     * Children are inflated straight into this frame. The GL view crops to fill and uses the
     * preview render type. The avatar starts with the incoming-conference text visible until
     * invalidateFrame or init changes it.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ld_tele_sub_member_layout, this, true);
        mNickView = (TextView) findViewById(R.id.video_sub_surface_view_nick);
        mTelAvatarView = (TelVideoAvatarView) findViewById(R.id.video_sub_surface_view_2_cover);
        mTelStatusView = (TelVideoStatusView) findViewById(R.id.video_sub_surface_view_2_status);

        mOpenGlView = (ECOpenGlView) findViewById(R.id.gl_view);
        mOpenGlView.setAspectMode(ECOpenGlView.AspectMode.CROP);
        mOpenGlView.setGlType(ECOpenGlView.RenderType.RENDER_PREVIEW);
        mTelAvatarView.mUserState.setText(R.string.ld_conf_txt_video_incoming_conf);
        mTelAvatarView.mUserState.setVisibility(View.VISIBLE);
    }

    @Override
    public VideoMeetingMember getEmployee() {
        return mEmployee;
    }

    /**
     * Member-dependent views are updated inside post, so the update runs later from the view's
     * message queue. The runnable re-reads mEmployee, which may have been replaced or cleared by
     * then, hence its null check. invalidateFrame runs at once, so the posted setVisibilityMode
     * can later override the GL view visibility that invalidateFrame set.
     */
    @Override
    public void setEmployee(VideoMeetingMember employee) {
        mEmployee = employee;
        if (mEmployee != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mEmployee == null || mNickView == null) {
                        return;
                    }
                    mNickView.setText(mEmployee.getNumber());
                    // The avatar first gets the member number and a default portrait.
                    if (mTelAvatarView != null) {

                        if (mTelAvatarView.mUserNick != null) {
                            mTelAvatarView.mUserNick.setText(mEmployee.getNumber());
                        }

                        if(mTelAvatarView.mUserPhoto != null) {
                            mTelAvatarView.mUserPhoto.setImageResource(R.drawable.personal_center_head_portrait);
                        }
                        setVisibilityMode();

                        // With a meeting callback registered, VideoMeetingService fills the avatar
                        // photo and nick views for this member, replacing the defaults set just
                        // above.
                        if(VideoMeetingService.getVideoMeetingCallBack() != null) {
                            VideoMeetingService.setNickName(mEmployee, mTelAvatarView.mUserPhoto, mTelAvatarView.mUserNick);
                        }
                    }

                    // The nickname label is likewise switched from the raw number to the mapped
                    // name.
                    if(VideoMeetingService.getVideoMeetingCallBack() != null) {
                        mNickView.setText(VideoMeetingService.getNickName(mEmployee.getNumber()));
                    }
                }
            });

        }
        invalidateFrame();
    }

    /**
     * True only when a member is bound and its canRender is true.
     */
    @Override
    public boolean isRender() {
        return mEmployee != null && mEmployee.canRender();
    }

    /**
     * Posted, so it runs after work already queued on the view. It hides the state message only
     * when the member can render and never re-shows it, then applies video or avatar mode.
     */
    @Override
    public void init() {
        post(new Runnable() {
            @Override
            public void run() {
                if(isRender()) {
                    mTelAvatarView.mUserState.setVisibility(View.GONE);
                }
                setVisibilityMode();
            }
        });
    }

    /**
     * Video mode shows the GL view and nickname and hides the avatar card. Avatar mode is the
     * reverse.
     */
    private void setVisibilityMode() {
        if(isRender()) {
            mTelAvatarView.setVisibility(View.GONE);
            mOpenGlView.setVisibility(View.VISIBLE);
            mNickView.setVisibility(View.VISIBLE);
        } else {
            mTelAvatarView.setVisibility(View.VISIBLE);
            mOpenGlView.setVisibility(View.GONE);
            mNickView.setVisibility(View.GONE);
        }
    }

    /**
     * Each guard logs and returns, so frames that arrive before the member can render, or before
     * the GL renderer exists, are dropped rather than queued.
     */
    @Override
    public final void renderFrame(byte[] data, int width, int height, int length) {
        if (!isRender()) {
            LDLogger.e(TAG, "renderFrame fail , mRender false");
            return;
        }

        if (mOpenGlView == null) {
            LDLogger.e(TAG, "renderFrame fail , mOpenGlView null");
            return;
        }

        ECOpenGlRender renderer = mOpenGlView.getRenderer();

        if (renderer == null) {
            LDLogger.e(TAG, "renderFrame fail , OpenGlRender null");
            return;
        }

        renderer.renderFrame(data, width, height, length);
    }

    @Override
    public View getGlView() {
        return mOpenGlView;
    }

    /**
     * Same guards as renderFrame. data, width, height, length and ration are passed to the
     * renderer unchanged.
     */
    @Override
    public void renderCapture(byte[] data, int width, int height, int length, int ration) {
        if (!isRender()) {
            LDLogger.e(TAG, "renderFrame fail , mRender false");
            return;
        }

        if (mOpenGlView == null) {
            LDLogger.e(TAG, "renderFrame fail , mOpenGlView null");
            return;
        }

        ECOpenGlRender renderer = mOpenGlView.getRenderer();
        if (renderer == null) {
            LDLogger.e(TAG, "renderFrame fail , OpenGlRender null");
            return;
        }

        renderer.renderCapture(data, width, height, length, ration);
    }

    /**
     * Does nothing until both the status view and a member exist. The status view and its mute
     * icon are shown together when the member cannot speak, and hidden together otherwise.
     */
    @Override
    public void invalidateFrame() {
        if(mTelStatusView == null || mEmployee == null) {
            return;
        }
        if(!mEmployee.canSpeaker()) {
            mTelStatusView.mMuteIcon.setVisibility(View.VISIBLE);
            mTelStatusView.setVisibility(View.VISIBLE);
        } else {
            mTelStatusView.mMuteIcon.setVisibility(View.GONE);
            mTelStatusView.setVisibility(View.GONE);
        }

        // For an inactive member, the text depends on type: UN_ACCEPT gives the fail text, INVITE
        // the incoming text, and EXIT or SHOT_OFF the exit text. Any other type keeps the previous
        // text. Inactive also hides the GL view.
        if(!mEmployee.active()) {
            if(mEmployee.type == VideoMeetingMember.Type.UN_ACCEPT) {
                mTelAvatarView.mUserState.setText(R.string.ld_conf_txt_video_incoming_fail);
            } else if(mEmployee.type == VideoMeetingMember.Type.INVITE) {
                mTelAvatarView.mUserState.setText(R.string.ld_conf_txt_video_incoming_conf);
            } else if(mEmployee.type == VideoMeetingMember.Type.EXIT || mEmployee.type == VideoMeetingMember.Type.SHOT_OFF) {
                mTelAvatarView.mUserState.setText(R.string.ld_conf_txt_video_exit_conf);
            }
            mTelAvatarView.mUserState.setVisibility(View.VISIBLE);
            mOpenGlView.setVisibility(View.GONE);
        } else {
            // An active member hides the state text and shows the GL view.
            mTelAvatarView.mUserState.setVisibility(View.GONE);
            mOpenGlView.setVisibility(View.VISIBLE);

        }

    }

}
