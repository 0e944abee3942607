/*
 * The one AudioManager of the application, for the call screens' audio focus and volume.
 */
package com.yuntongxun.plugin.common.ui;

import android.content.Context;
import android.media.AudioManager;

import com.yuntongxun.plugin.common.SDKCoreHelper;

/**
 * Lazy singleton: the first getInstance call builds the one instance, and every later call returns
 * that same object.
 */
public class AudioManagerTools {

    private static AudioManagerTools sInstance;

    private final AudioManager mAudioManager;

    private AudioManagerTools() {
        // The AudioManager is taken from SDKCoreHelper's context once and kept, so that context
        // must be set before the first getInstance call.
        mAudioManager = (AudioManager) SDKCoreHelper.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioManagerTools getInstance() {
        if (sInstance == null) {
            sInstance = new AudioManagerTools();
        }
        return sInstance;
    }

    public AudioManager getAudioManager() {
        return mAudioManager;
    }
}
