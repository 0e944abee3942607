/*
 * Listens for the hangup tone to finish playing and only writes an info log; it triggers no
 * further call handling.
 */
package com.yuntongxun.ecsdk.core.call;

import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.audio.ringtone.RingtonePlayer;

final class HangupCompleteCallback implements RingtonePlayer.OnCompleteListener {
  	final CallService owner;

	HangupCompleteCallback(CallService serviceRef) { 
		owner = serviceRef;
	}

	@Override
	public final void onComplete() {
		ECLogger.info(CallService.TAG, "onCallReleased play hangup complete");
	}
}
