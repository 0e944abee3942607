/*
 * When run as a timeout fallback, forces release of the call currently held in owner.callEntry;
 * with no entry or an empty call id it only logs an error.
 */
package com.yuntongxun.ecsdk.core.call;

import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.StringUtil;

final class CallReleaseTimeoutTask implements Runnable {
	final CallService owner;
	
	CallReleaseTimeoutTask( CallService serviceRef) {
		owner = serviceRef;
	}

	@Override
	public final void run() {
		// Both the entry and its id are checked so releaseCall never receives a null or empty
		// id.
		if(owner.callEntry != null && !StringUtil.isNullOrNil(owner.callEntry.callId)) {
				ECLogger.e(CallService.TAG, "onCallRelease delayMillis over 11s .");
				owner.releaseCall(owner.callEntry.callId);
		}else{
			ECLogger.error(CallService.TAG, "onCallRelease delayMillis over 11s error call id null.");
		}
	}

}
