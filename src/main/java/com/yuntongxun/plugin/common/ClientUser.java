/*
 * Holds one user's login details for the SDK: ids, name, phone, app key and token, password,
 * account sid, rest, auth and lvs hosts, and a login auth type. The object can be passed between
 * Android components as a Parcel and saved or restored as JSON text. Full instances come from
 * UserBuilder, which requires a user id and a name. It fills a blank app key and token from
 * ECPreferenceSettings defaults and sets PASSWORD_AUTH when a password is given. toString and from
 * use the same JSON keys, and writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.yuntongxun.plugin.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.plugin.common.common.utils.ECPreferenceSettings;
import com.yuntongxun.plugin.common.common.utils.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装第三方接入自己应用程序中的个人基础信息
 */
public class ClientUser implements Parcelable {

    /**
     * Starts as "" so a user made with the one-argument constructor still returns a non-null name;
     * the builder path replaces it with the given name.
     */
    private String userName = "";

    private String userId;

    private String userPhone;

    private String accountSid;

    private String restHost;

    private String authToken;

    private String lvsHost;

    private String appKey;

    private String appToken;
    /**
     * The builder constructor never sets this. build() sets PASSWORD_AUTH only when a password
     * exists, so otherwise it stays null unless from or the Parcel constructor fills it.
     */
    private ECInitParams.LoginAuthType loginAuthType;
    /**
     * toString and from store this value under the JSON key "inviteCode", not "password".
     */
    private String password;

    /**
     * Android rebuilds instances from a Parcel through this public static CREATOR, which delegates
     * to the private Parcel constructor.
     */
    public static final Creator<ClientUser> CREATOR = new Creator<ClientUser>() {
        public ClientUser createFromParcel(Parcel in) {
            return new ClientUser(in);
        }

        public ClientUser[] newArray(int size) {
            return new ClientUser[size];
        }
    };

    /**
     * 禁止使用空构造，必须通过UserBuilder的Builder模式封装相关参数
     */
    private ClientUser(){
        // Any call always throws, so no instance can exist without the values set by one of the
        // other constructors.
        throw new IllegalStateException("ClientUser not empty params.");
    }

    /**
     * 使用Builder模式封装相关参数构造ClientUser对象
     */
    private ClientUser(UserBuilder builder){
        // Copies builder values exactly as given; validation and defaults are applied afterwards
        // by build(), which edits the new object directly.
        userId = builder.userId;
        userName = builder.username;
        appKey = builder.appKey;
        appToken = builder.appToken;
        password = builder.pwd;
        userPhone = builder.phone;
        accountSid = builder.accountSid;
        restHost = builder.restHost;
        authToken = builder.authToken;
        lvsHost = builder.lvsHost;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with the auth type as an int at
     * the sixth position. Changing either side alone shifts every later field.
     */
    private ClientUser(Parcel src) {
        userId = src.readString();
        userName = src.readString();
        appKey = src.readString();
        appToken = src.readString();
        password = src.readString();
        loginAuthType = ECInitParams.LoginAuthType.fromId(src.readInt());
        userPhone = src.readString();
        accountSid = src.readString();
        restHost = src.readString();
        authToken = src.readString();
        lvsHost = src.readString();
    }

    /**
     * Sets only the id and leaves the other fields as declared (userName "", the rest null);
     * from() can then fill the rest from JSON on the same object.
     */
    public ClientUser(String userid) {
        userId = userid;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getPassword() {
        return password;
    }

    public ECInitParams.LoginAuthType getLoginAuthType() {
        return loginAuthType;
    }

    public String getAccountSid() {
        return accountSid;
    }

    public String getRestHost() {
        return restHost;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getLvsHost() {
        return lvsHost;
    }

    @Override
    public String toString() {
        // The keys match those read by from(), so from(user.toString()) restores the string
        // fields; a null auth type is put as the NORMAL_AUTH constant rather than an int.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("userId", userId);
            jsonObject.put("userName", userName);
            jsonObject.put("appKey", appKey);
            jsonObject.put("appToken", appToken);
            jsonObject.put("inviteCode", password);
            jsonObject.put("loginAuthType", loginAuthType != null ? loginAuthType
                    .getAuthTypeValue() : ECInitParams.LoginAuthType.NORMAL_AUTH);
            jsonObject.put("userPhone", userPhone);
            jsonObject.put("accountSid", accountSid);
            jsonObject.put("restHost", restHost);
            jsonObject.put("authToken", authToken);
            jsonObject.put("lvsHost", lvsHost);
            return jsonObject.toString();
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Reached only when a JSONException interrupts building the JSON; lists the same fields as
        // plain text.
        return "ClientUser{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", appKey='" + appKey + '\'' +
                ", appToken='" + appToken + '\'' +
                ", inviteCode='" + password + '\'' +
                ", userPhone=" + userPhone +
                "', accountSid=" + accountSid +
                "', restHost=" + restHost +
                "', authToken=" + authToken +
                "', lvsHost=" + lvsHost +
                '\'' +
                '}';
    }

    /**
     * Overwrites only the fields whose keys are present and leaves the others untouched. It
     * returns this for chaining. If parsing fails, the exception is printed and this is returned
     * with any fields assigned so far kept.
     */
    public ClientUser from(String jsonUser) {
        try {
            JSONObject item = new JSONObject(jsonUser);
            if (item.has("userId")) {
                userId = item.getString("userId");
            }
            if (item.has("userName")) {
                userName = item.getString("userName");
            }
            if (item.has("appKey")) {
                appKey = item.getString("appKey");
            }
            if (item.has("appToken")) {
                appToken = item.getString("appToken");
            }
            if (item.has("inviteCode")) {
                password = item.getString("inviteCode");
            }
            if (item.has("loginAuthType")) {
                loginAuthType = ECInitParams.LoginAuthType.fromId(item.optInt("loginAuthType",
                        ECInitParams.LoginAuthType.NORMAL_AUTH.getAuthTypeValue()));
            }
            if (item.has("userPhone")) {
                userPhone = item.getString("userPhone");
            }
            if (item.has("accountSid")) {
                accountSid = item.getString("accountSid");
            }
            if (item.has("restHost")) {
                restHost = item.getString("restHost");
            }
            if (item.has("authToken")) {
                authToken = item.getString("authToken");
            }
            if (item.has("lvsHost")) {
                lvsHost = item.getString("lvsHost");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads. The auth type goes out as its int
     * value, which the reader turns back with fromId.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(appKey);
        dest.writeString(appToken);
        dest.writeString(password);
        dest.writeInt(loginAuthType != null ? loginAuthType.getAuthTypeValue()
                : ECInitParams.LoginAuthType.NORMAL_AUTH.getAuthTypeValue());
        dest.writeString(userPhone);
        dest.writeString(accountSid);
        dest.writeString(restHost);
        dest.writeString(authToken);
        dest.writeString(lvsHost);
    }

    /**
     * Collects values before a ClientUser exists; id and name are constructor arguments because
     * build() rejects them when empty.
     */
    public static class UserBuilder{

        private String userId;
        private String username;
        private String appKey;
        private String appToken;
        private String pwd;
        private String phone;
        private String accountSid;
        private String restHost;
        private String authToken;
        private String lvsHost;

        public UserBuilder(String uid,String uname) {
            userId = uid;
            username = uname;
        }

        public UserBuilder setAppKey(String appKey){
            this.appKey = appKey;
            return this;
        }

        public UserBuilder setAuthToken(String authToken) {
            this.authToken = authToken;
            return this;
        }

        public UserBuilder setAppToken(String appToken){
            this.appToken = appToken;
            return this;
        }

        public UserBuilder setPwd(String pwd){
            this.pwd = pwd;
            return this;
        }

        public UserBuilder setPhone(String phone){
            this.phone = phone;
            return this;
        }

        public UserBuilder setAccountSid(String accountSid){
            this.accountSid = accountSid;
            return this;
        }

        public UserBuilder setRestHost(String restHost){
            this.restHost = restHost;
            return this;
        }

        public UserBuilder setLvsHost(String lvsHost){
            this.lvsHost = lvsHost;
            return this;
        }

        /**
         * Example: new UserBuilder("u1","Tom").setPwd("x").build() leaves appKey and appToken
         * empty, so both are taken from the SETTINGS_APPKEY and SETTINGS_TOKEN defaults, and
         * loginAuthType becomes PASSWORD_AUTH. The checks run on the built object, so an empty id
         * or name throws IllegalArgumentException and that object is dropped.
         */
        public ClientUser build(){
            ClientUser clientUser = new ClientUser(this);
            if(TextUtil.isEmpty(clientUser.getUserId())){
                throw new IllegalArgumentException("Please Set UserId");
            }
            if(TextUtil.isEmpty(clientUser.getUserName())){
                throw new IllegalArgumentException("Please Set UserName");
            }

            if(TextUtil.isEmpty(clientUser.getAppKey())){
                clientUser.appKey = ECPreferenceSettings.SETTINGS_APPKEY.getDefaultValue().toString();
            }
            if(TextUtil.isEmpty(clientUser.getAppToken())){
                clientUser.appToken = ECPreferenceSettings.SETTINGS_TOKEN.getDefaultValue().toString();
            }
            if(!TextUtil.isEmpty(clientUser.getPassword())){
                clientUser.loginAuthType = ECInitParams.LoginAuthType.PASSWORD_AUTH;
            }
            return clientUser;
        }
    }
}
