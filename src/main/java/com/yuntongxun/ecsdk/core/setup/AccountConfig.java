package com.yuntongxun.ecsdk.core.setup;

/**
 * The signed-in account: ECDevice.login sets it when the sign-in succeeds and logout clears it.
 * The meeting engine knows accounts by "accountId$userId".
 */
public class AccountConfig {

    private static String userId;
    private static String accountId;

    /** accountId is the app key the user signed in under. */
    public static synchronized void setAccount(String userId, String accountId) {
        AccountConfig.userId = userId;
        AccountConfig.accountId = accountId;
    }

    public static synchronized void clear() {
        setAccount(null, null);
    }

    public static synchronized String getUserId() {
        return userId;
    }

    public static synchronized String getAccountId() {
        return accountId;
    }

    /** The user's account as the meeting engine knows it, null when nobody is signed in. */
    public static synchronized String getAccount() {
        return userId == null ? null : accountId + "$" + userId;
    }
}
