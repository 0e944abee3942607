// Stand-in for the jungle mediaplayer library's JungleMediaPlayer view (no registry serves the
// library): a title bar with a back button over Android's own VideoView, which plays the video.
package com.jungle.mediaplayer.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.jungle.mediaplayer.base.VideoInfo;

public class JungleMediaPlayer extends FrameLayout {

    private final VideoView mVideoView;
    private SimpleJungleMediaPlayerListener mPlayerListener;
    private boolean mFullscreen;

    public JungleMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        mVideoView.setMediaController(new MediaController(context));
        addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        back.setPadding(padding, padding, padding, padding);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayerListener != null) {
                    mPlayerListener.onTitleBackClicked();
                }
            }
        });
        addView(back, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void playMedia(VideoInfo videoInfo) {
        mVideoView.setVideoURI(Uri.parse(videoInfo.getStreamUrl()));
        mVideoView.start();
    }

    public void setPlayerListener(SimpleJungleMediaPlayerListener listener) {
        mPlayerListener = listener;
    }

    public boolean isFullscreen() {
        return mFullscreen;
    }

    /** Shows the player over the whole screen (no status bar), or back in its place. */
    public void switchFullScreen(boolean fullscreen) {
        mFullscreen = fullscreen;
        if (getContext() instanceof Activity) {
            if (fullscreen) {
                ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
}
