/*
 * Plays one video whose address arrives in the "url" extra. onCreate starts playback and installs
 * a back handler that leaves full-screen mode before it closes the activity.
 */
package com.taltetec.safetycontrol.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.jungle.mediaplayer.base.VideoInfo;
import com.jungle.mediaplayer.widgets.JungleMediaPlayer;
import com.jungle.mediaplayer.widgets.SimpleJungleMediaPlayerListener;
import com.taltetec.safetycontrol.R;

public class VideoFujianActivity extends AppCompatActivity {
    private JungleMediaPlayer mPlayer;
    private String url;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videofujian);
        mPlayer = findViewById(R.id.player);

        // The launching Intent must carry extras holding a "url" string; an empty string skips
        // playback and leaves the player idle.
        url = getIntent().getExtras().getString("url");
        if (!"".equals(url)){
            mPlayer.playMedia(new VideoInfo(url));
        }

        mPlayer.setPlayerListener(new SimpleJungleMediaPlayerListener() {
            // In full-screen, a back press only returns to the normal layout; outside full-screen
            // it finishes the activity.
            @Override
            public void onTitleBackClicked() {
                if (mPlayer.isFullscreen()) {
                    mPlayer.switchFullScreen(false);
                } else {
                    finish();
                }
            }
        });
    }


}
