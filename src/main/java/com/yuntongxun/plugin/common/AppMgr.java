/*
 * Keeps app-wide account state in static fields: the fixed cloud type, and the logged-in
 * ClientUser. The user is cached in memory and also stored as a string in preferences under
 * SETTINGS_REGIST_AUTO. getClientUser returns the cached user or, when the cache is empty,
 * rebuilds the user from that stored string. setClientUser writes both places, and passing null
 * clears both. initServerConfig reads a server config asset into a string and hands it to
 * ECDevice.initServer.
 */
package com.yuntongxun.plugin.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.plugin.common.common.utils.ECPreferenceSettings;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InvalidClassException;

public class AppMgr {

    /**
     * 通讯云方式
     */
    enum CustomerType {

        //公有云
        PUBLIC_CLOUD,
        //私有云
        PRIVATE_CLOUD,
        //专有云
        PROPRIETARY_CLOUD

    }

    private static final String TAG = AppMgr.class.getSimpleName();

    /**
     * The field is final and set at compile time, so isPublicCloud always returns false and
     * isPrivateCloud always returns true.
     */
    private static final CustomerType mCustomerType = CustomerType.PRIVATE_CLOUD;

    private static ClientUser mClientUser;

    public static CustomerType getCustomerType() {
        return mCustomerType;
    }

    public static boolean isPublicCloud() {
        return mCustomerType == CustomerType.PUBLIC_CLOUD;
    }

    public static boolean isPrivateCloud() {
        return mCustomerType == CustomerType.PRIVATE_CLOUD;
    }

    /**
     * 设置当前登录用户
     *
     * @param clientUser ClientUser
     */
    static void setClientUser(ClientUser clientUser) {
        // The cache is set before saving, so even if savePreference throws InvalidClassException
        // the in-memory user is updated; the exception is only printed.
        mClientUser = clientUser;
        try {
            if (clientUser != null) {
                ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_REGIST_AUTO, clientUser.toString(), true);
            } else {
                // An empty string makes getAutoRegisterAccount return empty, so getClientUser will
                // not restore the previous user.
                ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_REGIST_AUTO, "", true);
            }
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }

    public static void initServerConfig(Context context, String assetsConfigName) {
        if (context == null || TextUtil.isEmpty(assetsConfigName)) {
            return;
        }

        try {
            InputStream assetsStream = context.getResources().getAssets().open(assetsConfigName);
            if (assetsStream != null) {
                StringBuilder sb = new StringBuilder();
                ByteArrayOutputStream assetsBytes = new ByteArrayOutputStream();
                byte[] readStream = new byte[1024];
                int readLength;
                while ((readLength = assetsStream.read(readStream)) != -1) {
                    assetsBytes.write(readStream, 0, readLength);
                }
                assetsStream.close();
                sb.append(assetsBytes.toString("UTF-8"));
                LogUtil.d(TAG, " server xml is " + sb.toString());
                // The whole asset text is passed at once, and the boolean result is only logged.
                // Any failure, such as a missing asset, is printed and swallowed, so callers get
                // no signal.
                boolean initServer = ECDevice.initServer(context, sb.toString());
                LogUtil.d(TAG, " SDK initServer " + initServer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前登陆用户的id
     *
     * @return 用户id
     */
    public static String getUserId() {
        return getClientUser() == null ? "" : getClientUser().getUserId();
    }

    /**
     * 当前登陆用户的手机号
     *
     * @return 用户的手机号
     */
    public static String getPhone() {
        return getClientUser() == null ? "" : getClientUser().getUserPhone();
    }

    /**
     * 获取应用当前登录用户
     *
     * @return ClientUser
     */
    public static ClientUser getClientUser() {
        if (mClientUser != null) {
            return mClientUser;
        }

        String reg = getAutoRegisterAccount();
        if (!TextUtils.isEmpty(reg)) {
            mClientUser = new ClientUser("");
            // The method returns whatever from(reg) gives back, while the field keeps the instance
            // built on the line above.
            return mClientUser.from(reg);
        }
        // Reached only when nothing is cached and no account string is stored, so this returns
        // null; getUserId and getPhone turn that null into an empty string.
        return mClientUser;
    }

    private static String getAutoRegisterAccount() {
        SharedPreferences sp = ECPreferences.getSharedPreferences();
        if (sp == null) {
            return "";
        }
        ECPreferenceSettings setting = ECPreferenceSettings.SETTINGS_REGIST_AUTO;
        return sp.getString(setting.getId(), (String) setting.getDefaultValue());
    }

    public static String getSharePreferenceName() {
        return RongXinApplicationContext.getPackageName() + "_preferences";
    }

    public static SharedPreferences getSharePreference() {
        return SDKCoreHelper.getContext() != null
                ? SDKCoreHelper.getContext().getSharedPreferences(getSharePreferenceName(), Context.MODE_PRIVATE) : null;
    }
}
