package com.yuntongxun.plugin.videomeeting.conf;

class MeetingEvent {

	static int VAR_CAPTURE_START = 18601 ;
	static int VAR_CAPTURE_STOP = 18602 ;

	static int VAR_CUT = 18603;
	static int VAR_RE_INVITE = 18603 ;
	static int VAR_MEETING_INIT = 18604 ;

	static int VAR_JOIN = 18605 ;
	static int VAR_EXIT = 18606;
	static int VAR_DELETE = 18607;
	static int VAR_REMOVE_MEMBER = 18608 ;
	static int VAR_SPEAK_OPT = 18609 ;
	static int VAR_REJECT_INVITE = 18610 ;
	static int VAR_VIDEO_FRAME_ACTION = 18611 ;
	static int VAR_VIDEO_PERMISSION = 18612 ;
}
