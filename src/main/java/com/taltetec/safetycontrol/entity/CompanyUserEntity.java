/*
 * Server list of a company's users. Each row carries the user and real names, SIP number, mobile
 * phone, department, login status and a time, all held as text, plus a check flag.
 */
package com.taltetec.safetycontrol.entity;

import java.io.Serializable;

public class CompanyUserEntity extends ListResultEntity<CompanyUserEntity.DataBean> {

    /**
     * Serializable, so a row can be placed into an Intent or Bundle extra.
     */
    public static class DataBean implements Serializable {

        private String username;
        private String realname;
        private String user_sip;
        private String mobilePhone;
        private String departname;
        private String app_login_status;
        private String ontime;
        /**
         * The only field with a setter, so it alone can change after parsing.
         */
        private boolean check;

        public String getUsername() {
            return username;
        }

        public String getRealname() {
            return realname;
        }

        public String getUser_sip() {
            return user_sip;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getDepartname() {
            return departname;
        }

        public String getApp_login_status() {
            return app_login_status;
        }

        public String getOntime() {
            return ontime;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
