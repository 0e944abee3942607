/*
 * Handles one meeting call-state event for CallMeetingService, chosen by the numeric event type.
 * Types 4 and 5 settle a pending request and release the call on a non-200 status. Type 6 deletes
 * the meeting secret key and releases the video conference between owner state steps. Type 7
 * reports the meeting as stopped, and any other type does nothing.
 */
package com.yuntongxun.ecsdk.core.call;

import com.yuntongxun.ecsdk.core.CallRecordUtil;
import com.yuntongxun.ecsdk.core.call.meeting.MeetingCallUtil;
import com.yuntongxun.ecsdk.core.jni.IMeetingNativeInterface;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.StringUtil;

final class VoipStateTask implements Runnable {
	final int eventType;
	final int statusCode;
	final String callId;
	final CallMeetingService owner;
	
	VoipStateTask(CallMeetingService ownerService, int event , String id, int code){
		owner = ownerService;
		eventType = event;
		callId = id;
		statusCode = code;
	}
	
	@Override
	public final void run() {
		if (eventType == 4 ||
				eventType == 5) {
			if (eventType == 4) {
				ECLogger.d(CallMeetingService.TAG, "dispatchCallServiceEvent callId %s", callId);
				// Only type 4 records the call id under this key; type 5 shares the rest of the
				// branch.
				CallRecordUtil.putValue("com.ccp.phone.meeting_call_id" , callId);
			}
			// -1 means no request is pending; otherwise the pending caller gets this status and
			// the current call id, then the pending state is reset so it is not notified twice.
			if (owner.lastSerialNumber != -1) {
				CallMeetingService.notifyMeetingCallbackError(owner,owner.lastSerialNumber , statusCode ,
						owner.currentCallId);
				CallMeetingService.resetSerialNumber(owner);
			}
			// Any status other than 200, for either type, releases the call even when no request
			// was pending.
			if (statusCode != 200) {
				owner.releaseCallNoneVoip();
			}
		} else if (eventType == 6) {
			boolean del = MeetingCallUtil.deleteMeetingSecretKey();
			ECLogger.d(CallMeetingService.TAG, "del meeting secret key result %b", del);
			// Prepare and clear run before releaseVideoConference and restore runs after it,
			// whatever ret is.
			CallMeetingService.forwardMeetingMessage(owner);
			CallMeetingService.clearCurrentCallId(owner);
			final int ret = IMeetingNativeInterface
					.releaseVideoConference(StringUtil.nullAsNil(callId));
			CallMeetingService.unregisterCallServiceCallback(owner);
			ECLogger.d(CallMeetingService.TAG, "release meeting ret %d ", ret);
		} else if (eventType == 7){
			CallMeetingService.notifyRecordPermission(owner);
		}
	}

}
