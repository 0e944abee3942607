/*
 * The small floating window of a voice meeting that its screen was left for: the voice call's
 * small window, showing the meeting's time.
 */
package com.yuntongxun.plugin.voicemeeting;

import com.yuntongxun.plugin.voip.VoipVoiceMiniManager;

class MeetingMiniManager extends VoipVoiceMiniManager {
}
