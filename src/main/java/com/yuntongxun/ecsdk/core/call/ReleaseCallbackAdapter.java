/*
 * When the ringtone player reports a release, stops playout through CallService for the call
 * captured at construction.
 */
package com.yuntongxun.ecsdk.core.call;

import com.yuntongxun.ecsdk.core.media.player.RingtonePlayer;

final class ReleaseCallbackAdapter implements RingtonePlayer.OnReleaseListener {
	final CallService.CallEntry callback;
	final CallService owner;
	ReleaseCallbackAdapter(CallService serviceRef, CallService.CallEntry call) {
		owner = serviceRef;
		callback = call;
	}

	@Override
	public final void onRelease() {
		// With a null entry the release is ignored and no playout is stopped.
		if (callback != null) {
			CallService.stopPlayoutForCall(owner, callback.callId);
		}
	}
}
