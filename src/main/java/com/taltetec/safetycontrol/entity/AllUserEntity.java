/*
 * Server list of users, each with a user name and a SIP number, both read-only through getters.
 */
package com.taltetec.safetycontrol.entity;

public class AllUserEntity extends ListResultEntity<AllUserEntity.DataBean> {

    public static class DataBean {

        private String userName;
        private String userSip;

        public String getUserName() {
            return userName;
        }

        public String getUserSip() {
            return userSip;
        }
    }
}
