/*
 * Integer event codes, all in the 186xx range, passed as the type of onMeetingEvent; the running
 * activity handles VAR_VIDEO_PERMISSION itself and relays every other code to its pages.
 */
package com.yuntongxun.plugin.videomeeting.conf;

class MeetingEvent {

	static final int VAR_CAPTURE_START = 18601 ;
	static final int VAR_CAPTURE_STOP = 18602 ;

	static final int VAR_CUT = 18603;
	static final int VAR_RE_INVITE = 18603 ;
	static final int VAR_MEETING_INIT = 18604 ;

	static final int VAR_JOIN = 18605 ;
	static final int VAR_EXIT = 18606;
	static final int VAR_DELETE = 18607;
	static final int VAR_REMOVE_MEMBER = 18608 ;
	static final int VAR_SPEAK_OPT = 18609 ;
	static final int VAR_REJECT_INVITE = 18610 ;
	static final int VAR_VIDEO_FRAME_ACTION = 18611 ;
	static final int VAR_VIDEO_PERMISSION = 18612 ;
}
