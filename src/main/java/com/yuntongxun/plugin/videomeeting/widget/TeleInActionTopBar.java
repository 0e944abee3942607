/*
 * Top bar for a running video meeting. It shows a nickname and a time text, and has a minimize
 * button and a hang-up button that report through one callback. The owner sets whether the user is
 * in the meeting, which relabels the exit text and is passed to onHangup. A mute flag stored by
 * setMainNickName is read by later setVidyoTime calls to prefix the time.
 */
package com.yuntongxun.plugin.videomeeting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yuntongxun.plugin.videomeeting.R;
import com.yuntongxun.plugin.videomeeting.conf.VideoMeetingService;

public class TeleInActionTopBar extends RelativeLayout{


    private ImageView mMiniImageView;
    private LinearLayout mTimerLayout;
    private TextView mNickView;
    private TextView mTimeView;
    private LinearLayout mHangupViewLayout;
    private TextView mExitView;
    private Context mContext;
    private boolean mMute;
    private boolean mInMeeting;

    public interface OnVidyoTopBarCallback {
        void onMinimize();

        /**
         * Receives mInMeeting as it is at click time, so the receiver sees the same state that the
         * exit label shows.
         */
        void onHangup(boolean mInMeeting);
    }

    public TeleInActionTopBar(Context context) {
        super(context);
        init(context);
    }

    public TeleInActionTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TeleInActionTopBar(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private OnVidyoTopBarCallback mCallback;

    /**
     * All three constructors end here. inflate with this as the root adds the children directly to
     * the bar, so the findViewById calls below work.
     */
    private void init(Context context) {
        mContext = context;
        inflate(context, R.layout.ld_tele_conf_runing_top_bar, this);
        mMiniImageView = (ImageView) findViewById(R.id.conf_back);
        mTimerLayout = (LinearLayout) findViewById(R.id.conf_time_nick_view);
        mNickView = (TextView) findViewById(R.id.conf_main_nick_show);
        mTimeView = (TextView) findViewById(R.id.conf_time_show);
        mExitView = (TextView) findViewById(R.id.video_control_hangup_name);
        mMiniImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback != null) {
                    mCallback.onMinimize();
                }
            }
        });
        mHangupViewLayout = (LinearLayout)findViewById(R.id.video_control_hangup);
        mHangupViewLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback != null) {
                    mCallback.onHangup(mInMeeting);
                }
            }
        });
    }

    public void setMainNickName(String text) {
        setMainNickName(text, false);
    }

    /**
     * The flag is updated only when the exit label exists, which keeps flag and label in step.
     * true selects the ld_conf_txt_video_exit text and false selects ld_conf_txt_video_over.
     */
    public void setInMeeting(boolean s) {
        if(mExitView != null) {
            mInMeeting = s;
            if(s) {
                mExitView.setText(R.string.ld_conf_txt_video_exit);
            } else {
                mExitView.setText(R.string.ld_conf_txt_video_over);
            }
        }
    }

    /**
     * Shows the raw text first. If a meeting callback is registered, it replaces that text with
     * the name returned by VideoMeetingService.getNickName. The mute flag does not affect the
     * nickname; only setVidyoTime reads it.
     */
    public void setMainNickName(String text, boolean mute) {
        mMute = mute;
        mNickView.setText(text);
        if(VideoMeetingService.getVideoMeetingCallBack() != null) {
            mNickView.setText(VideoMeetingService.getNickName(text));
        }
    }

    /**
     * The prefix depends on the flag from the latest setMainNickName call. For example, with mute
     * true and time "03:15", the view shows the enter-mute-mode string, a space, then "03:15".
     */
    public void setVidyoTime(String time) {
        if (mMute) {
            mTimeView.setText(getResources().getString(R.string.ld_conf_txt_enter_mute_mode) + " " + time);
        } else {
            mTimeView.setText(time);
        }
    }

    public void setOnVidyoTopBarCallback(OnVidyoTopBarCallback callback) {
        mCallback = callback;
    }

}
