/*
 * Server list whose rows carry only a real name, read through getRealname.
 */
package com.taltetec.safetycontrol.entity;

public class UserNameEntity extends ListResultEntity<UserNameEntity.DataBean> {

    public static class DataBean {

        private String realname;

        public String getRealname() {
            return realname;
        }
    }
}
