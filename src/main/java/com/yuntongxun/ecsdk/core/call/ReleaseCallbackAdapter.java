/*
 * When the busy tone the ringtone player played ends, releases through CallService the call
 * captured at construction.
 */
package com.yuntongxun.ecsdk.core.call;

import com.yuntongxun.ecsdk.core.audio.ringtone.RingtonePlayer;

final class ReleaseCallbackAdapter implements RingtonePlayer.OnReleaseListener {
	final CallService.CallEntry callback;
	final CallService owner;
	ReleaseCallbackAdapter(CallService serviceRef, CallService.CallEntry call) {
		owner = serviceRef;
		callback = call;
	}

	@Override
	public final void onRelease() {
		// With a null entry the release is ignored and no call is released.
		if (callback != null) {
			owner.releaseCallWithHangup(callback.callId, -1);
		}
	}
}
