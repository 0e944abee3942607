/*
 * Turns the engine's text into values: parse strips a SIP address down to its account, and the
 * other methods read the JSON parameters of call events. Each JSON reader returns null for null
 * input or for text org.json rejects, including a missing required key.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.VoipMediaChangedInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the parameters of the engine's call events, JSON objects, and SIP addresses. Each parse
 * gives null for text it cannot read.
 */
public class SipAddressParser {

    /** The account of a SIP address: "sip:1001@host" gives 1001. */
    public String account;

    public static final class IncomingCallInfo {
        public String callId;
        public String caller;
        public ECVoIPCallManager.CallType callType;
    }

    public static SipAddressParser parse(String sip) {
        SipAddressParser parser = new SipAddressParser();
        // Null reads as empty text, so the account then comes out empty rather than null.
        String account = sip == null ? "" : sip;
        if (account.startsWith("sip:")) {
            account = account.substring(4);
        }
        int at = account.indexOf('@');
        // Without '@', the rest is the account, so "sip:1001" and "1001" both give 1001.
        parser.account = at < 0 ? account : account.substring(0, at);
        return parser;
    }

    /**
     * {"callId":"..","caller":"sip:1001@host","callType":0}; the type is the engine's: the
     * CallType ordinal, 5 for SHARE and 7 for a double-stream VIDEO call.
     */
    public static IncomingCallInfo parseIncomingCall(String param) {
        if (param == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(param);
            IncomingCallInfo info = new IncomingCallInfo();
            info.callId = json.getString("callId");
            // The caller is reduced to its account, so "sip:1001@host" is stored as 1001.
            info.caller = parse(json.getString("caller")).account;
            int type = json.getInt("callType");
            // 5 and 7 are checked before the ordinal range, so they never map to the ordinals 5 or
            // 7.
            if (type == 5) {
                info.callType = ECVoIPCallManager.CallType.SHARE;
            } else if (type == 7) {
                info.callType = ECVoIPCallManager.CallType.VIDEO;
            } else if (type >= 0 && type < ECVoIPCallManager.CallType.values().length) {
                info.callType = ECVoIPCallManager.CallType.values()[type];
            } else {
                // Any other number outside the enum gives null, the same as unreadable input.
                return null;
            }
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    /** {"account":"1001","meeting":false} */
    public static VideoRatio parseVideoRatio(String param) {
        if (param == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(param);
            // A missing account reads as an empty string and a missing meeting flag as false.
            return new VideoRatio(json.optString("account"), json.optBoolean("meeting"));
        } catch (JSONException e) {
            return null;
        }
    }

    public static VoipMediaChangedInfo parseMediaChangedInfo(String param) {
        if (param == null) {
            return null;
        }
        try {
            // The content is not read; a readable object gives an empty info, and anything else
            // gives null.
            new JSONObject(param);
            return new VoipMediaChangedInfo();
        } catch (JSONException e) {
            return null;
        }
    }
}
