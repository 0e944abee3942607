/*
 * Log-in answer holding an integer result, a login URL, and a message block with the user's id,
 * name, SIP number and real name.
 */
package com.taltetec.safetycontrol.entity;

public class LoginEntity {

    /**
     * An int here, unlike the String result in ResultEntity, which this class does not extend.
     */
    private int result;
    private String loginUrl;
    private MessageBean message;

    public int getResult() {
        return result;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {

        private String userId;
        private String userName;
        private String userSip;
        private String realname;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserSip() {
            return userSip;
        }

        public String getRealname() {
            return realname;
        }
    }
}
