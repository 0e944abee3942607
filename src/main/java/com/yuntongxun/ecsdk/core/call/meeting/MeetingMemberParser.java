package com.yuntongxun.ecsdk.core.call.meeting;

import com.yuntongxun.ecsdk.ECMeetingManager.ECMeetingType;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.setup.AccountConfig;
import com.yuntongxun.ecsdk.core.util.StringUtil;
import com.yuntongxun.ecsdk.meeting.ECMeetingMember;
import com.yuntongxun.ecsdk.meeting.ECVideoMeetingMember;
import com.yuntongxun.ecsdk.meeting.ECVoiceMeetingMember;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the members of a meeting from the server's answer
 * {"members":[{"who":"1002","speak":true,"ip":"..","port":0,"publish":false}]}. Accounts come
 * without the prefix of this app ("prefix$account") or of the receiver that a third party's
 * message named.
 */
public class MeetingMemberParser {

    private static final String TAG = ECLogger.getLogTag(MeetingMemberParser.class);

    private static String receiverPrefix;

    public static synchronized void setReceiverPrefix(String prefix) {
        receiverPrefix = prefix;
    }

    /** The account without a known prefix. */
    public static synchronized String stripPrefix(String account) {
        if (account != null) {
            for (String prefix : new String[]{AccountConfig.getAccountId(), receiverPrefix}) {
                if (prefix != null && prefix.length() > 0 && account.startsWith(prefix + "$")) {
                    return account.substring(prefix.length() + 1);
                }
            }
        }
        return account;
    }

    /** Video members for video and shared meetings, voice members for the others; empty for bad text. */
    public static List<ECMeetingMember> parseMembers(ECMeetingType type, String json) {
        List<ECMeetingMember> members = new ArrayList<ECMeetingMember>();
        try {
            JSONArray array = new JSONObject(StringUtil.nullAsNil(json)).getJSONArray("members");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String who = stripPrefix(item.getString("who"));
                boolean speak = item.optBoolean("speak", true);
                if (type == ECMeetingType.MEETING_MULTI_VIDEO || type == ECMeetingType.MEETING_SHARED) {
                    members.add(new ECVideoMeetingMember(who, speak, item.optString("ip"), item.optInt("port"),
                            item.optBoolean("publish")));
                } else {
                    members.add(new ECVoiceMeetingMember(who, speak));
                }
            }
        } catch (JSONException e) {
            ECLogger.printErrStackTrace(TAG, e, "parse members %s", json);
        }
        return members;
    }
}
