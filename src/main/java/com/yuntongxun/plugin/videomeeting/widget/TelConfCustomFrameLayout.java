/*
 * A concrete video tile with a status cover (icon plus text) and an ECOpenGlView that is added
 * lazily. Remote and captured frames go to the GL renderer only while the bound member can render.
 * The base class's taps are held back 300 ms by a Handler message so that one or two taps can be
 * told apart. setEmployee calls invalidateFrame, which notifies the listener, updates the status
 * text and switches between the GL view and the cover. init has to run once to create the GL view;
 * a later init call re-applies visibility.
 */
package com.yuntongxun.plugin.videomeeting.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yuntongxun.ecsdk.voip.video.ECOpenGlRender;
import com.yuntongxun.ecsdk.voip.video.ECOpenGlView;
import com.yuntongxun.plugin.videomeeting.LDLogger;
import com.yuntongxun.plugin.videomeeting.R;
import com.yuntongxun.plugin.videomeeting.conf.VideoMeetingMember;

public class TelConfCustomFrameLayout extends AbstractFrame {

    public final static String TAG = "LaiDian.TelConfCustomFrameLayout";
    public final static int WHAT_CLICK = 1;
    /**
     * Set only inside the posted runnable, so it stays false until the UI thread has run it; a
     * second init in that window posts another creation runnable, which then does nothing.
     */
    private boolean mInitGl = false;

    private ECOpenGlView mOpenGlView;

    private RelativeLayout mWindowCoverLayout;

    private RelativeLayout mMainSurfaceLayout;

    private View mSurfaceState;

    private TextView mSurfaceText;

    public TelConfCustomFrameLayout(Context context) {
        super(context);
        initView();
    }

    public TelConfCustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TelConfCustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Built with no Looper argument, so it is bound to the thread that constructs the view, and
     * that thread must have a Looper.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case WHAT_CLICK:
                    LDLogger.d(TAG, " Handler handleMessage WHAT_CLICK ");
                    if (mOnClickListener != null) {
                        mOnClickListener.onViewClick();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private void initView() {
        inflate(getContext(), R.layout.ld_tel_conf_custom_fl, this);

        mWindowCoverLayout = (RelativeLayout) findViewById(R.id.video_conf_windows_cover);
        mMainSurfaceLayout = (RelativeLayout) findViewById(R.id.video_main_surface_status);
        mSurfaceState = findViewById(R.id.video_main_surface_status_icon);
        mSurfaceText = (TextView) findViewById(R.id.video_main_surface_status_txt);
        // The status panel starts hidden until setPreviewMute picks a state.
        mMainSurfaceLayout.setVisibility(View.GONE);
    }

    protected void dispatchOnClickListener() {

        LDLogger.d(TAG, "[dispatchOnClickListener] " + mHandle.hasMessages(WHAT_CLICK));

        // A second tap while the single-click message is still pending counts as a double click
        if (mHandle.hasMessages(WHAT_CLICK)) {
            mHandle.removeMessages(WHAT_CLICK);
            if (mOnClickListener != null) {
                mOnClickListener.onViewDoubleClick();
            }
        } else {
            // A tap at 0 ms queues the message due at 300 ms. A second tap at 200 ms finds it
            // pending, removes it and fires a double click; with no second tap, the message fires
            // onViewClick.
            mHandle.sendEmptyMessageDelayed(WHAT_CLICK, 300);
        }
    }

    @Override
    public VideoMeetingMember getEmployee() {
        return mEmployee;
    }

    @Override
    public void setEmployee(VideoMeetingMember employee) {
        // Assigned first because invalidateFrame reads mEmployee.
        mEmployee = employee;
        invalidateFrame();
    }

    @Override
    public boolean isRender() {
        return mEmployee != null && mEmployee.canRender();
    }

    @Override
    public void init() {
        // The first call only creates the GL view and leaves visibility alone; later calls post
        // setPreviewMute to bring visibility in line with the member.
        if (!mInitGl) {
            initPreviewGl();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    setPreviewMute();
                }
            });
        }
    }

    public void renderFrame(byte[] remoteFarme, int height, int width, int total) {
        // Frames are dropped while the member cannot render, and also when the GL view or its
        // renderer is not there yet.
        if (!isRender()) {
            LDLogger.e(TAG, "renderFrame fail , mRender false  or mPreviewMute true");
            return;
        }

        if (mOpenGlView != null) {
            ECOpenGlRender openGlRender = mOpenGlView.getRenderer();
            if (openGlRender == null) {
                LDLogger.e(TAG, "renderFrame fail , OpenGlRender null");
                return;
            }
            openGlRender.renderFrame(remoteFarme, height, width, total);
        } else {
            LDLogger.e(TAG, "renderFrame fail , mOpenGlView null");
        }
    }


    /**
     * The work runs on the UI thread later, so the synchronized only covers the posting. The null
     * check keeps the tile at one GL view even if creation is posted twice.
     */
    synchronized void initPreviewGl() {
        post(new Runnable() {
            @Override
            public void run() {
                if (!mInitGl) {
                    mWindowCoverLayout.setVisibility(View.VISIBLE);
                    if (mOpenGlView == null) {
                        mOpenGlView = new ECOpenGlView(getContext());
                        // CROP fills the tile and may cut off the frame's edges rather than
                        // letting it fill only part of the tile.
                        mOpenGlView.setAspectMode(ECOpenGlView.AspectMode.CROP);
                        addView(mOpenGlView);
                    }
                    mInitGl = true;
                }
            }
        });
    }

    /**
     * Two states: if the member cannot render, hide the GL view and show the cover and status
     * panel; otherwise the reverse. The GL view may still be null here, hence the checks.
     */
    private synchronized void setPreviewMute() {

        if (!isRender()) {
            if (mOpenGlView != null) {
                mOpenGlView.setVisibility(GONE);
            }
            mWindowCoverLayout.setVisibility(View.VISIBLE);
            mMainSurfaceLayout.setVisibility(View.VISIBLE);
        } else {
            if (mOpenGlView != null) {
                mOpenGlView.setVisibility(VISIBLE);
            }
            mWindowCoverLayout.setVisibility(View.GONE);
            mMainSurfaceLayout.setVisibility(View.GONE);
        }
    }

    private OnViewTapClickListener mOnClickListener;

    public interface OnViewTapClickListener {
        void onViewClick();

        void onViewDoubleClick();

        void onEmployeeChanged(VideoMeetingMember employee);
    }

    public void setOnViewTapClickListener(OnViewTapClickListener l) {
        mOnClickListener = l;
    }

    @Override
    protected View getGlView() {
        return mOpenGlView;
    }

    /**
     * Same checks as renderFrame, with the rotation angle passed through for the local capture.
     */
    public void renderCapture(byte[] frame, int rotationAngle, int height, int width, int total) {
        if (!isRender()) {
            LDLogger.e(TAG, "renderFrame fail , mRender false");
            return;
        }
        if (mOpenGlView != null) {
            ECOpenGlRender openGlRender = mOpenGlView.getRenderer();
            if (openGlRender == null) {
                LDLogger.e(TAG, "renderFrame fail , OpenGlRender null");
                return;
            }
            openGlRender.renderCapture(frame, rotationAngle, height, width, total);

        } else {
            LDLogger.e(TAG, "renderFrame fail , mOpenGlView null");
        }
    }

    /**
     * The listener hears about the change even when the member is null. An exited member shows the
     * exit text with no icon; any other case, including null, shows the audio text with the icon.
     */
    public void invalidateFrame() {
        if (mOnClickListener != null) {
            mOnClickListener.onEmployeeChanged(mEmployee);
        }
        if (mEmployee != null && mEmployee.exit()) {
            mSurfaceText.setText(R.string.ld_conf_txt_video_exit_conf);
            mSurfaceState.setVisibility(View.GONE);
        } else {
            mSurfaceText.setText(R.string.ld_conf_txt_video_audio_in_conf);
            mSurfaceState.setVisibility(View.VISIBLE);
        }

        LDLogger.d(TAG, "[invalidateFrame] isRender " + isRender());
        setPreviewMute();
    }

}
