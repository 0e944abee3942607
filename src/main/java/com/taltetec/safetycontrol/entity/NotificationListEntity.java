/*
 * Server list of notifications, each with an int id, a title, a content text and a send time held
 * as a long number.
 */
package com.taltetec.safetycontrol.entity;

public class NotificationListEntity extends ListResultEntity<NotificationListEntity.DataBean> {

    public static class DataBean {

        private int id;
        private String title;
        private String content;
        private long sendTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getSendTime() {
            return sendTime;
        }
    }
}
