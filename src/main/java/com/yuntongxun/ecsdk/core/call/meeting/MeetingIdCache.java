package com.yuntongxun.ecsdk.core.call.meeting;

import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.util.StringUtil;
import com.yuntongxun.ecsdk.meeting.ECMeeting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The meeting numbers members see and the server's ids behind them. A long id holds the number
 * from its 15th character on (16 digits from an id of 30 or more characters, 8 from one of 22 or
 * more); a shorter id is the number itself.
 */
public class MeetingIdCache {

    private static final String TAG = ECLogger.getLogTag(MeetingIdCache.class);

    private static final HashMap<String, String> originalIds = new HashMap<String, String>();

    /** The meeting number of the server's id, kept to find the id again. */
    public static synchronized String resolveMeetingId(ECMeetingType type, String meetingId) {
        if (meetingId == null) {
            return null;
        }
        String meetingNo = meetingId;
        if (meetingId.length() >= 30) {
            meetingNo = meetingId.substring(14, 30);
        } else if (meetingId.length() >= 22) {
            meetingNo = meetingId.substring(14, 22);
        }
        originalIds.put(meetingNo, meetingId);
        return meetingNo;
    }

    /** The server's id behind a meeting number, null for a number not seen. */
    public static synchronized String getOriginalId(String meetingNo) {
        return originalIds.get(meetingNo);
    }

    /** The meetings of a query's answer {"meetings":[{"meetingNo":".."}]}, by their numbers. */
    public static List<ECMeeting> parseMeetings(ECMeetingType type, String json) {
        List<ECMeeting> meetings = new ArrayList<ECMeeting>();
        try {
            JSONArray array = new JSONObject(StringUtil.nullAsNil(json)).getJSONArray("meetings");
            for (int i = 0; i < array.length(); i++) {
                ECMeeting meeting = new ECMeeting();
                meeting.setMeetingNo(resolveMeetingId(type, array.getJSONObject(i).getString("meetingNo")));
                meetings.add(meeting);
            }
        } catch (JSONException e) {
            ECLogger.printErrStackTrace(TAG, e, "parse meetings %s", json);
        }
        return meetings;
    }
}
