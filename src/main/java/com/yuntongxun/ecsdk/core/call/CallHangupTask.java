/*
 * Tears down a call in a fixed order: stops audio resources, clears the owner's call state, then
 * reports the release of the captured call id.
 */
package com.yuntongxun.ecsdk.core.call;

final class CallHangupTask implements Runnable {
	final String callId;
	final CallService owner;
	
	CallHangupTask( CallService serviceRef, String id) {
		owner = serviceRef;
		callId = id;
	}

	@Override
	public final void run() {
		owner.silenceRingtone();
		owner.hangupPending = false;
		owner.onCallReleased(callId);
	}

}
