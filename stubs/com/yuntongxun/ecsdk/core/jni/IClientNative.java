/*
 * Stand-in for the SDK's native cloud connection and the cloud behind it: what ECDevice's
 * sign-in, sign-out, person details and ChatManagerImpl's messages talk to. It runs in the
 * process: an account signs in when it is not empty, requests need a signed-in account, and the
 * messages sent are kept here (sentMessages) as the cloud received them. Codes: 200 done, 401
 * refused (empty account, or no account signed in).
 */
package com.yuntongxun.ecsdk.core.jni;

import java.util.ArrayList;
import java.util.List;

public class IClientNative {

    public static final int OK = 200;
    public static final int REFUSED = 401;

    private static String serverConfig;
    private static String account;
    private static String nickName;
    private static int personInfoVersion;
    private static final List<String[]> messages = new ArrayList<String[]>();

    /** Keeps the server configuration the connection uses; null goes back to the default. */
    public static synchronized int setServerConfig(String config) {
        serverConfig = config;
        return OK;
    }

    public static synchronized int login(String userId, String appKey, String token, String pwd, int authType) {
        if (userId == null || userId.isEmpty()) {
            account = null;
            return REFUSED;
        }
        if (!userId.equals(account)) {
            nickName = null;
            personInfoVersion = 0;
        }
        account = userId;
        return OK;
    }

    /** The signed-in account, null when nobody is. */
    static synchronized String account() {
        return account;
    }

    public static synchronized int logout() {
        account = null;
        return OK;
    }

    public static synchronized int setPersonInfo(String userId, String nick) {
        if (account == null) {
            return REFUSED;
        }
        nickName = nick;
        personInfoVersion++;
        return OK;
    }

    /** How many times the signed-in account's details changed. */
    public static synchronized int getPersonInfoVersion() {
        return personInfoVersion;
    }

    public static synchronized int sendMessage(String msgId, String to, String text, String userData) {
        if (account == null || to == null || to.isEmpty()) {
            return REFUSED;
        }
        messages.add(new String[] {msgId, account, to, text, userData});
        return OK;
    }

    /** The messages the cloud received, each {msgId, from, to, text, userData}. */
    public static synchronized List<String[]> sentMessages() {
        return new ArrayList<String[]>(messages);
    }
}
