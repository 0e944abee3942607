/*
 * Receives meeting events from MeetingMessageProcessor and forwards the relevant ones to the
 * owning CallMeetingService. Each event is filtered first: a meeting-over event must name the
 * owner's current call id, and capture-view events need a meeting number, an account and a shared
 * or multi-video meeting type. Only meeting-over and release-capture events change the owner;
 * init-capture events are just logged.
 */
package com.yuntongxun.ecsdk.core.call;

import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.core.call.meeting.MeetingMessageProcessor;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.StringUtil;

final class MeetingProcessorListener implements MeetingMessageProcessor.OnMeetingEventListener {
	final CallMeetingService owner;

	MeetingProcessorListener(CallMeetingService ownerService){
		owner = ownerService;
	}

	@Override
	public final void onMeetingOver(String meetingNo,ECMeetingType meetingType) {
		// A null or empty number, or any number other than owner.currentCallId, is ignored, so an
		// over event for a different meeting cannot end the current one.
		if (StringUtil.isNullOrNil(meetingNo)|| !meetingNo.equals(owner.currentCallId)) {
			ECLogger.d(CallMeetingService.TAG, "meeting over error meetingNo %s , mInnerMeetingNumber %s" , meetingNo , owner.currentCallId);
			return;
		}
		owner.exitMeeting(meetingType);
		ECLogger.d(CallMeetingService.TAG, "meeting over meetingNo %s , type %s", meetingNo , meetingType);
	}

	@Override
	public final void onInitCaptureView(final String meetingNo,
								  final String initViewAccount, final ECMeetingType meetingType) {
		// Any other meeting type, or a missing meeting number or account, is rejected with an
		// error log.
		if (StringUtil.isNullOrNil(meetingNo)
				|| StringUtil.isNullOrNil(initViewAccount)
				|| (meetingType != ECMeetingType.MEETING_SHARED
				&& meetingType != ECMeetingType.MEETING_MULTI_VIDEO)) {
			ECLogger.e(CallMeetingService.TAG, "don't need initViewCaptureView account %s meetingType %s",  initViewAccount, meetingType);
			return;
		}
		// Once the checks pass, nothing beyond this log happens.
		ECLogger.d(CallMeetingService.TAG, "init capture view %s ",  initViewAccount);

	}

	@Override
	public final void onReleaseCaptureView(final String meetingNo,
			final String initViewAccount , final ECMeetingType meetingType) {
		if (StringUtil.isNullOrNil(meetingNo)
				|| StringUtil.isNullOrNil(initViewAccount)
				|| (meetingType != ECMeetingType.MEETING_SHARED
						&& meetingType != ECMeetingType.MEETING_MULTI_VIDEO)) {
			ECLogger.e(CallMeetingService.TAG, "don't need releaseViewCaptureView account %s meetingType %s",  initViewAccount, meetingType);
			return;
		}
		ECLogger.d(CallMeetingService.TAG, "release capture Render %s ",  initViewAccount);
		// File cleanup for the account runs only after the same checks as onInitCaptureView have
		// passed.
		owner.cleanUpFile(meetingNo, initViewAccount);
	}

}
