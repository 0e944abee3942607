package com.yuntongxun.ecsdk.core.call;

import com.yuntongxun.ecsdk.ECVoIPSetupManager;

import java.util.EnumMap;

/**
 * The audio processing configured for calls: for each audio type that is turned on, the mode it
 * runs in. CallService.create starts it afresh.
 */
public class HeadpieceController {

    private static final EnumMap<ECVoIPSetupManager.AudioType, ECVoIPSetupManager.AudioMode> modes =
            new EnumMap<ECVoIPSetupManager.AudioType, ECVoIPSetupManager.AudioMode>(ECVoIPSetupManager.AudioType.class);
    private static boolean audioReady;

    public static synchronized void init() {
        modes.clear();
        audioReady = true;
    }

    /** Turns the type on in the given mode, or off; -1 for a missing type or mode. */
    public static synchronized int configureAudio(ECVoIPSetupManager.AudioType type, boolean enable,
            ECVoIPSetupManager.AudioMode mode) {
        if (type == null || mode == null) {
            return -1;
        }
        if (enable) {
            modes.put(type, mode);
        } else {
            modes.remove(type);
        }
        return 0;
    }

    /** The mode of a type that is on, otherwise null. */
    public static synchronized ECVoIPSetupManager.AudioMode getAudioMode(ECVoIPSetupManager.AudioType type) {
        return type == null ? null : modes.get(type);
    }

    public static synchronized boolean isAudioReady() {
        return audioReady;
    }
}
