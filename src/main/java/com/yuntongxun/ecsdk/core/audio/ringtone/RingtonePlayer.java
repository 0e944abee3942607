package com.yuntongxun.ecsdk.core.audio.ringtone;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.StringUtil;

import java.io.IOException;
import java.util.EnumMap;

/**
 * Plays the call tones. The app sets each tone's file through the setup manager
 * (setInComingRingUrl and its siblings arrive here as play(enable, event, path)); "assets://"
 * paths name files of the app's assets. A tone that is not set, or cannot be opened, does not
 * play. Both core.audio.ringtone.RingtonePlayer and core.media.player.RingtonePlayer name this
 * class.
 */
public class RingtonePlayer {

    private static final String TAG = ECLogger.getLogTag(RingtonePlayer.class);
    private static final String ASSETS = "assets://";

    public enum RingtoneType {
        INCOMING,
        OUTGOING,
        BUSY,
        HANGUP
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public interface OnReleaseListener {
        void onRelease();
    }

    /** Set while the incoming-call ring plays; stop clears it. */
    public boolean isIncoming = false;

    private final Context context;
    private final AudioManager audioManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EnumMap<RingtoneType, String> tones = new EnumMap<RingtoneType, String>(RingtoneType.class);
    private MediaPlayer player;
    private Runnable pendingStart;
    private OnCompleteListener completeListener;
    private OnReleaseListener releaseListener;

    public RingtonePlayer(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Sets (enable) or clears the file of the tone an event names: "InComing", "OutGoing",
     * "Disconnect" (busy) or "HangUp". "Ring_silent" silences the incoming ring now.
     */
    public void play(boolean enable, String event, String path) {
        if ("Ring_silent".equals(event)) {
            if (isIncoming) {
                stop();
            }
            return;
        }
        RingtoneType type = "InComing".equals(event) ? RingtoneType.INCOMING
                : "OutGoing".equals(event) ? RingtoneType.OUTGOING
                : "Disconnect".equals(event) ? RingtoneType.BUSY
                : "HangUp".equals(event) ? RingtoneType.HANGUP : null;
        if (type == null) {
            ECLogger.e(TAG, "unknown tone %s", event);
            return;
        }
        synchronized (tones) {
            if (enable && !StringUtil.isNullOrNil(path)) {
                tones.put(type, path);
            } else {
                tones.remove(type);
            }
        }
    }

    public boolean hasRingtone(RingtoneType type) {
        synchronized (tones) {
            return tones.containsKey(type);
        }
    }

    /**
     * Stops the tone playing and starts this one after delayMillis, on the given audio stream
     * (-1 for the player's own). The incoming and outgoing rings repeat until stopped; the busy
     * and hangup tones play once and then tell the listener set last. False when the tone is not
     * set or cannot be opened.
     */
    public synchronized boolean play(RingtoneType type, long delayMillis, int streamType) {
        stopPlayer();
        String path;
        synchronized (tones) {
            path = tones.get(type);
        }
        if (path == null) {
            return false;
        }
        final MediaPlayer mp = new MediaPlayer();
        try {
            if (path.startsWith(ASSETS)) {
                AssetFileDescriptor fd = context.getAssets().openFd(path.substring(ASSETS.length()));
                mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
            } else {
                mp.setDataSource(path);
            }
            if (streamType >= 0) {
                mp.setAudioStreamType(streamType);
            }
            mp.setLooping(type == RingtoneType.INCOMING || type == RingtoneType.OUTGOING);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer p) {
                    onToneComplete(p);
                }
            });
            mp.prepare();
        } catch (IOException | RuntimeException e) {
            ECLogger.printErrStackTrace(TAG, e, "can't play %s tone %s", type, path);
            mp.release();
            return false;
        }
        player = mp;
        pendingStart = new Runnable() {
            @Override
            public void run() {
                mp.start();
            }
        };
        handler.postDelayed(pendingStart, delayMillis);
        return true;
    }

    private void onToneComplete(MediaPlayer p) {
        OnCompleteListener complete;
        OnReleaseListener release;
        synchronized (this) {
            if (p != player) {
                return;
            }
            stop();
            complete = completeListener;
            release = releaseListener;
            completeListener = null;
            releaseListener = null;
        }
        if (complete != null) {
            complete.onComplete();
        }
        if (release != null) {
            release.onRelease();
        }
    }

    public synchronized void setOnPlayCompleteListener(OnCompleteListener listener) {
        completeListener = listener;
        releaseListener = null;
    }

    public synchronized void setOnPlayCompleteListener(OnReleaseListener listener) {
        releaseListener = listener;
        completeListener = null;
    }

    public synchronized void stop() {
        isIncoming = false;
        stopPlayer();
    }

    private void stopPlayer() {
        if (pendingStart != null) {
            handler.removeCallbacks(pendingStart);
            pendingStart = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Stops the tone and gives the audio mode back to normal use after a call. */
    public void restore() {
        stop();
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    /** Routes the tones to the loudspeaker or back to the earpiece. */
    public void setSpeakerOn(boolean on) {
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(on);
        }
    }
}
