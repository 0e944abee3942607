/*
 * Runs while the video meeting screen is up (started in TeleVideoConfRunningActivity.onCreate,
 * stopped in onDestroy), as VoipCallService does for a call screen.
 */
package com.yuntongxun.plugin.videomeeting.conf;

import com.yuntongxun.plugin.voip.VoipCallService;

public class VideoMeetingCallService extends VoipCallService {
}
