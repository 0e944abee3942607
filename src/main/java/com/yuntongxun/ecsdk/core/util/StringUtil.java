/*
 * String helpers of the SDK; core.util.TextUtil names this class too.
 */
package com.yuntongxun.ecsdk.core.util;

import android.os.SystemClock;

import com.yuntongxun.ecsdk.ECError;

import java.util.regex.Pattern;

public class StringUtil {

    public static boolean isNullOrNil(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(String s) {
        return isNullOrNil(s);
    }

    public static boolean isEmpty(byte[] data) {
        return data == null || data.length == 0;
    }

    public static String nullAsNil(String s) {
        return s == null ? "" : s;
    }

    /** The error reported to a listener: the code, with an empty message. */
    public static ECError createError(int code) {
        ECError error = new ECError();
        error.errorCode = code;
        error.errorMsg = "";
        return error;
    }

    public static long currentTicks() {
        return SystemClock.elapsedRealtime();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** True for an account that carries its prefix: "prefix$account". */
    public static boolean isPrefixedAccount(String account) {
        int at = account == null ? -1 : account.indexOf('$');
        return at > 0 && at < account.length() - 1;
    }

    public static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Splits on the literal separator; null or empty text gives null. */
    public static String[] split(String s, String separator) {
        if (isNullOrNil(s)) {
            return null;
        }
        return s.split(Pattern.quote(separator));
    }

    public static String join(String[] parts, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; parts != null && i < parts.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(parts[i]);
        }
        return sb.toString();
    }
}
