/*
 * Server list of companies. Each row has an id, a name and an online-people count held as text,
 * plus a show flag that can be set locally.
 */
package com.taltetec.safetycontrol.entity;

public class AllCompanyEntity extends ListResultEntity<AllCompanyEntity.DataBean> {

    public static class DataBean {

        private String id;
        private String name;
        /**
         * Kept as a String, so any count must be parsed before doing arithmetic.
         */
        private String onlinePeople;
        private boolean show;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOnlinePeople() {
            return onlinePeople;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
