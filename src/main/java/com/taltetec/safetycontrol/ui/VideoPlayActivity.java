/*
 * Plays one video in a VideoView, chosen from the launching intent's extras. When the "url" extra
 * is an empty string, the local path under "name" is played; otherwise "url" is parsed as a
 * network URI and played with playback controls and a completion toast. Only initVariables does
 * work here, and it uses the bound view, so binding must be done before it runs.
 */
package com.taltetec.safetycontrol.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;

import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.base.BaseActivity;
import com.taltetec.safetycontrol.persenter.play.VideoPlayContract;
import com.taltetec.safetycontrol.persenter.play.VideoPlayPersenter;

public class VideoPlayActivity extends BaseActivity<VideoPlayContract.Persenter> implements VideoPlayContract.View {

    @BindView(R.id.mediaPlayer)
    VideoView mMediaPlayer;
    private String name="";
    private String url="";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_videoplay;
    }

    @Override
    protected VideoPlayContract.Persenter getPersenter() {
        return new VideoPlayPersenter(mContext, this);
    }

    @Override
    protected void initVariables() {
        Bundle bundle = getIntent().getExtras();
        name =bundle.getString("name");
        url = bundle.getString("url");
        // An absent url extra gives null, which does not equal "", so it also goes to playUrl;
        // only an explicit empty string selects the local path.
        if ("".equals(url)){
            playVideo();
        }else {
            playUrl();
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDataAndLoadData() {

    }
    private void playVideo() {
        // Nothing plays when name is empty. The path goes to the VideoView as is, with no controls
        // and no completion listener.
        if (!"".equals(name)){
            mMediaPlayer.setVideoPath(name);
            mMediaPlayer.start();
        }
    }

    private void playUrl() {
        Uri uri = Uri.parse(url);
        // The controls and the listener are attached before the URI is set and start is called, so
        // they cover the whole playback.
        mMediaPlayer.setMediaController(new MediaController(this));
        mMediaPlayer.setOnCompletionListener(new MyPlayerOnCompletionListener());
        mMediaPlayer.setVideoURI(uri);
        mMediaPlayer.start();
    }
    /**
     * Attached only for URL playback; shows a short toast saying playback has finished.
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            Toast.makeText(VideoPlayActivity.this, "播放完成了", Toast.LENGTH_SHORT).show();
        }
    }
}
