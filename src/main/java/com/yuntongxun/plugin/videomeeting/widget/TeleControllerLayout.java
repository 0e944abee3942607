/*
 * Call-control bar for a video meeting. It inflates its button layout and connects the mic,
 * speaker, camera-mute and camera-flip icons, plus the previous and next page buttons, to a single
 * listener. The owner repaints each toggle to match the current call state. A click only reports
 * the tap and never changes an icon here, so after acting on a callback the owner must call
 * setMuteMic, setSpeaker, setMuteCamera or setFrontCamera. The owner also shows or hides the two
 * page buttons.
 */
package com.yuntongxun.plugin.videomeeting.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yuntongxun.plugin.videomeeting.LDLogger;
import com.yuntongxun.plugin.videomeeting.R;

public class TeleControllerLayout extends LinearLayout {

    private RelativeLayout mSlienceRl;
    private RelativeLayout mSpeakerRl;
    private RelativeLayout mCameraRl;
    private RelativeLayout mMuteCameraRl;
    private TextView mSlienceTv;
    private TextView mSpeakerTv;
    private TextView mCameraTv;
    private TextView mMuteCameraTv;
    private ImageView mSlienceSwitcher;
    private ImageView mSpeakerSwitcher;
    private ImageView mCameraSwitcher;
    private ImageView mMuteCameraSwitcher;
    private View nextPageBtn;
    private View previewPageBtn;

    public static final String TAG = "LaiDian.VidyoControllerLayout";

    /**
     * One method per click target. No state is passed, so the receiver must track whether the mic,
     * speaker or camera is currently on and which page is showing.
     */
    public interface OnVidyoControllerListener {
        void onSwitchMute();

        void onSwitchSpeaker();

        void onSwitchCamera();

        void onMuteCamera();

        void onPreviewPage();

        void onNextPage();
    }

    /**
     * Stays null until setOnVidyoControllerListener is called. Every click handler checks for
     * null, so taps before then are dropped.
     */
    private OnVidyoControllerListener mOnVidyoControllerListener;

    /**
     * Both shorter constructors chain to the three-argument one, so inflation and wiring happen
     * once whichever constructor the framework uses.
     */
    public TeleControllerLayout(Context context) {
        this(context, null);
    }

    public TeleControllerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The annotation marks this constructor for lint as needing the Honeycomb API level, where the
     * three-argument LinearLayout constructor exists.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TeleControllerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // attachToRoot is true, so the inflated children become children of this view. That is why
        // findViewById on this works in initControllerLayout, and why inflation must come first.
        LayoutInflater.from(context).inflate(R.layout.ld_teleconf_video_conf_control_btn_layout, this, true);
        initControllerLayout();
    }

    /**
     * Looks up every child by id and then installs the click handlers. An id absent from the
     * layout leaves its field null, and the setOnClickListener call on it would throw a
     * NullPointerException.
     */
    private void initControllerLayout() {
        mSlienceSwitcher = (ImageView) findViewById(R.id.video_slience_icon);
        mSpeakerSwitcher = (ImageView) findViewById(R.id.video_speaker_icon);
        mMuteCameraSwitcher = (ImageView) findViewById(R.id.video_mute_camera_icon);
        mCameraSwitcher = (ImageView) findViewById(R.id.video_switch_camera_icon);
        mSlienceRl = (RelativeLayout) findViewById(R.id.video_slience_view);
        mSpeakerRl = (RelativeLayout) findViewById(R.id.video_speaker_view);
        mMuteCameraRl = (RelativeLayout) findViewById(R.id.video_mute_camera_view);
        mCameraRl = (RelativeLayout) findViewById(R.id.video_switch_camera_view);
        mSlienceTv = (TextView) findViewById(R.id.video_slience_txt);
        mSpeakerTv = (TextView) findViewById(R.id.video_speaker_txt);
        mMuteCameraTv = (TextView) findViewById(R.id.video_mute_camera_txt);
        mCameraTv = (TextView) findViewById(R.id.video_switch_camera_txt);

        // The page buttons are kept as plain Views, so any view type in the layout can serve as
        // them.
        previewPageBtn = findViewById(R.id.video_sub_preview);
        nextPageBtn = findViewById(R.id.video_sub_next);

        // Only the icon is a click target, not the surrounding RelativeLayout or the label text.
        mSlienceSwitcher.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVidyoControllerListener != null) {
                    mOnVidyoControllerListener.onSwitchMute();
                }
            }
        });

        mSpeakerSwitcher.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVidyoControllerListener != null) {
                    mOnVidyoControllerListener.onSwitchSpeaker();
                }
            }
        });

        mMuteCameraSwitcher.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVidyoControllerListener != null) {
                    mOnVidyoControllerListener.onMuteCamera();
                }
            }
        });

        mCameraSwitcher.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVidyoControllerListener != null) {
                    mOnVidyoControllerListener.onSwitchCamera();
                }
            }
        });
        previewPageBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVidyoControllerListener != null) {
                    mOnVidyoControllerListener.onPreviewPage();
                }
            }
        });
        nextPageBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVidyoControllerListener != null) {
                    mOnVidyoControllerListener.onNextPage();
                }
            }
        });
    }

    /**
     * GONE removes the button from layout, so neighbouring views may shift. The showNextPageBtn,
     * hidePreviewPageBtn and showPreviewPageBtn methods below follow the same pattern.
     */
    public void hideNextPageBtn(){
        LDLogger.d(TAG, " hideNextPageBtn ");
        nextPageBtn.setVisibility(View.GONE);
    }
    public void showNextPageBtn(){
        LDLogger.d(TAG, " showNextPageBtn ");
        nextPageBtn.setVisibility(View.VISIBLE);
    }
    public void hidePreviewPageBtn(){
        LDLogger.d(TAG, " hidePreviewPageBtn ");
        previewPageBtn.setVisibility(View.GONE);
    }
    public void showPreviewPageBtn(){
        LDLogger.d(TAG, " showPreviewPageBtn ");
        previewPageBtn.setVisibility(View.VISIBLE);
    }
    /**
     * Changes both the circle background and the icon. true gives the black circle with the
     * face-camera icon, and false gives the white circle with the back-camera icon.
     */
    public void setFrontCamera(boolean front) {
        if (front) {
            mCameraRl.setBackgroundResource(R.drawable.ld_conf_video_black_circle_shape);
            mCameraSwitcher.setImageResource(R.drawable.ld_teleconf_video_face_camera_icon);
        } else {
            mCameraRl.setBackgroundResource(R.drawable.ld_conf_video_white_circle_shape);
            mCameraSwitcher.setImageResource(R.drawable.ld_teleconf_video_back_camera_icon);
        }
    }

    /**
     * true gives the white circle with the mute-camera icon, and false the black circle with the
     * unmute icon. For the true case this is the opposite of setFrontCamera's colour mapping.
     */
    public void setMuteCamera(boolean willMuteCamera) {
        if (willMuteCamera) {
            mMuteCameraRl.setBackgroundResource(R.drawable.ld_conf_video_white_circle_shape);
            mMuteCameraSwitcher.setImageResource(R.drawable.ld_teleconf_video_mute_camera_icon);
        } else {
            mMuteCameraRl.setBackgroundResource(R.drawable.ld_conf_video_black_circle_shape);
            mMuteCameraSwitcher.setImageResource(R.drawable.ld_teleconf_video_unmute_camera_icon);
        }
    }

    /**
     * Same pattern as setMuteCamera: muted shows the white circle with the silence icon, and
     * unmuted shows the black circle with the unsilence icon.
     */
    public void setMuteMic(boolean mute) {
        if (mute) {
            mSlienceRl.setBackgroundResource(R.drawable.ld_conf_video_white_circle_shape);
            mSlienceSwitcher.setImageResource(R.drawable.ld_teleconf_video_silence_icon);
        } else {
            mSlienceRl.setBackgroundResource(R.drawable.ld_conf_video_black_circle_shape);
            mSlienceSwitcher.setImageResource(R.drawable.ld_teleconf_video_unsilence_icon);
        }
    }

    /**
     * true shows the white circle with the mute-speaker icon, and false the black circle with the
     * unmute-speaker icon.
     */
    public void setSpeaker(boolean speaker) {
        if (speaker) {
            mSpeakerRl.setBackgroundResource(R.drawable.ld_conf_video_white_circle_shape);
            mSpeakerSwitcher.setImageResource(R.drawable.ld_teleconf_video_mute_speaker_icon);
        } else {
            mSpeakerRl.setBackgroundResource(R.drawable.ld_conf_video_black_circle_shape);
            mSpeakerSwitcher.setImageResource(R.drawable.ld_teleconf_video_unmute_speaker_icon);
        }
    }

    /**
     * Replaces any previous listener. Passing null silences all six callbacks, while the click
     * handlers themselves stay installed.
     */
    public void setOnVidyoControllerListener(OnVidyoControllerListener onVidyoControllerListener) {
        mOnVidyoControllerListener = onVidyoControllerListener;
    }
}
