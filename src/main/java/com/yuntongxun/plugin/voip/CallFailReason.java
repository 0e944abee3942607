/*
 * Turns a numeric call failure reason into a string resource id through a fixed static table, and
 * falls back to a generic no-response message when the code is not in the table.
 */
package com.yuntongxun.plugin.voip;

import java.util.HashMap;
import java.util.Map;

public class CallFailReason {

    private static final Map<Integer, Integer> sReasonsMap =
            new HashMap<Integer, Integer>();

    static {
        sReasonsMap.put(175603, R.string.voip_call_rejected);
        sReasonsMap.put(175404, R.string.voip_calling_notfound);
        sReasonsMap.put(175408, R.string.voip_calling_timeout);
        sReasonsMap.put(175409, R.string.voip_calling_no_answer);
        // Both 175486 and 175487 map to the same busy message.
        sReasonsMap.put(175486, R.string.voip_calling_busy);
        sReasonsMap.put(175487, R.string.voip_calling_busy);
        sReasonsMap.put(175488, R.string.voip_call_error);
        sReasonsMap.put(175700, R.string.voip_call_fail_connection_failed_auth);
        sReasonsMap.put(175702, R.string.voip_call_fail_not_find_appid);
        sReasonsMap.put(175704, R.string.voip_call_fail_not_online_only_call);
        sReasonsMap.put(175705, R.string.voip_call_auth_failed);
        sReasonsMap.put(175707, R.string.voip_meeting_not_exist);
        sReasonsMap.put(175708, R.string.voip_meeting_pass_error);
        sReasonsMap.put(175710, R.string.voip_call_fail_no_pay_account);
        // This entry is only returned when the caller passes exactly Integer.MAX_VALUE.
        sReasonsMap.put(Integer.MAX_VALUE, R.string.voip_call_fail);
    }


    /**
     * Looks up the reason in the table, so 175404 yields voip_calling_notfound, while an unlisted
     * code such as 12345 yields voip_no_resp.
     */
    static int getCallFailReason(int reason) {
        return !sReasonsMap.containsKey(reason) ? R.string.voip_no_resp : sReasonsMap.get(reason);
    }

}
