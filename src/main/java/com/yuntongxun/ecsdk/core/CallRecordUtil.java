package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.core.util.StringUtil;

import java.util.HashMap;

/**
 * Values kept for the current calls: the three-party video settings the meeting service stores
 * by key, the full room id behind each short one, and the address ("ip:port") each meeting
 * member's video comes from.
 */
public class CallRecordUtil {

    private static final HashMap<String, String> values = new HashMap<String, String>();
    private static final HashMap<String, String> roomIds = new HashMap<String, String>();
    private static final HashMap<String, String> addresses = new HashMap<String, String>();

    public static synchronized void putValue(String key, String value) {
        values.put(key, value);
    }

    /** "" for a key never stored. */
    public static synchronized String getValue(String key) {
        return StringUtil.nullAsNil(values.get(key));
    }

    public static synchronized void record(String shortId, String fullId) {
        roomIds.put(shortId, fullId);
    }

    public static synchronized void recordAddress(String account, String address) {
        addresses.put(account, address);
    }

    /** The address ("ip:port") the account's video comes from, "" when none is known. */
    public static synchronized String resolveAddress(String account) {
        return StringUtil.nullAsNil(addresses.get(account));
    }
}
