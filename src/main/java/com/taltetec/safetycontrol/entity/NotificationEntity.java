/*
 * Server list of notification rows, each naming the receiving department, the sending unit and an
 * attachment, all as text.
 */
package com.taltetec.safetycontrol.entity;

public class NotificationEntity extends ListResultEntity<NotificationEntity.DataBean> {

    public static class DataBean {

        private String receiveDept;
        private String sendUnit;
        private String attachment;

        public String getReceiveDept() {
            return receiveDept;
        }

        public String getSendUnit() {
            return sendUnit;
        }

        public String getAttachment() {
            return attachment;
        }
    }
}
