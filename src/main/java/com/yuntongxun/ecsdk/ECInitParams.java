/*
 * Collects sign-in values in one map under string keys. The setters store the values, validate
 * checks the required combination, and ECDevice.login reads the map directly through
 * getInitParams. The live map is returned, so changes made through it change the params.
 * LoginAuthType supplies the int code passed to the native login, and fromId maps a code back to a
 * type.
 */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.core.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in parameters, kept as a map under the keys below; ECDevice.login reads them.
 */
public class ECInitParams {

    /**
     * Package-private, so ECDevice can read the map under the same names.
     */
    static final String KEY_USERID = "userid";
    static final String KEY_APPKEY = "appkey";
    static final String KEY_TOKEN = "token";
    static final String KEY_PWD = "pwd";
    static final String KEY_AUTH_TYPE = "authType";
    static final String KEY_MODE = "mode";

    public enum LoginAuthType {
        /**
         * 1 and 2 are the codes getAuthTypeValue hands to the native login.
         */
        NORMAL_AUTH(1),
        PASSWORD_AUTH(2);

        private final int value;

        LoginAuthType(int value) {
            this.value = value;
        }

        public int getAuthTypeValue() {
            return value;
        }

        /** An unknown id gives NORMAL_AUTH. */
        public static LoginAuthType fromId(int id) {
            // Searches the two constants in turn: 2 gives PASSWORD_AUTH, while 0 or 5 falls
            // through to NORMAL_AUTH.
            for (LoginAuthType type : values()) {
                if (type.value == id) {
                    return type;
                }
            }
            return NORMAL_AUTH;
        }
    }

    public enum LoginMode {
        AUTO,
        FORCE_LOGIN
    }

    /**
     * Holds Strings, a LoginAuthType and a LoginMode; reset clears all of them.
     */
    private final HashMap<String, Object> initParams = new HashMap<String, Object>();

    private ECInitParams() {
    }

    public static ECInitParams createParams() {
        return new ECInitParams();
    }

    public Map<String, Object> getInitParams() {
        return initParams;
    }

    public void reset() {
        initParams.clear();
    }

    public void setUserid(String userid) {
        initParams.put(KEY_USERID, userid);
    }

    public void setAppKey(String appKey) {
        initParams.put(KEY_APPKEY, appKey);
    }

    public void setToken(String token) {
        initParams.put(KEY_TOKEN, token);
    }

    public void setPwd(String pwd) {
        initParams.put(KEY_PWD, pwd);
    }

    public void setAuthType(LoginAuthType authType) {
        initParams.put(KEY_AUTH_TYPE, authType);
    }

    public void setMode(LoginMode mode) {
        initParams.put(KEY_MODE, mode);
    }

    /**
     * True when the user id, app key and login mode are set, with a password for PASSWORD_AUTH
     * and a token otherwise.
     */
    public boolean validate() {
        // The mode must be set for validation to pass, although login does not read it.
        if (isEmpty(KEY_USERID) || isEmpty(KEY_APPKEY) || initParams.get(KEY_MODE) == null) {
            return false;
        }
        // A missing auth type counts as token sign-in, matching login's NORMAL_AUTH default; ==
        // works because each enum constant is a single instance.
        if (initParams.get(KEY_AUTH_TYPE) == LoginAuthType.PASSWORD_AUTH) {
            return !isEmpty(KEY_PWD);
        }
        return !isEmpty(KEY_TOKEN);
    }

    private boolean isEmpty(String key) {
        Object value = initParams.get(key);
        // Also treats a non-String value as empty, so a key holding the wrong type fails
        // validation.
        return !(value instanceof String) || StringUtil.isNullOrNil((String) value);
    }
}
