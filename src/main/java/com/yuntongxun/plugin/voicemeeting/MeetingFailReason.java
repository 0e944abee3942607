/*
 * Maps SDK failure codes to string resource ids for user messages.
 */
package com.yuntongxun.plugin.voicemeeting;

import java.util.HashMap;
import java.util.Map;

public class MeetingFailReason {

	private static final Map<Integer, Integer> sReasonsMap;
	static {
		sReasonsMap = new HashMap<Integer, Integer>();
		sReasonsMap.put(170486, R.string.meeting_call_busy);
		sReasonsMap.put(171137,
				R.string.meeting_request_out_time);
		sReasonsMap.put(175707,
				R.string.meeting_no_exist);
		sReasonsMap.put(175708,
				R.string.meeting_psw_error);
		sReasonsMap.put(175709,R.string.meeting_numbers_maxs);
		sReasonsMap.put(171505,R.string.meeting_permission_fail);
		sReasonsMap.put(103028,R.string.meeting_not_in_conference_call);//您不在会议中

	}

	static int getCallFailReason(int code) {
		// Unknown codes fall back to the generic meeting_error string: 123 gives meeting_error,
		// while 175707 gives meeting_no_exist.
		if (!sReasonsMap.containsKey(code))
			return R.string.meeting_error;

		return sReasonsMap.get(code);
	}

}
