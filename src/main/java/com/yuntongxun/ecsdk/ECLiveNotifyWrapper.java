package com.yuntongxun.ecsdk;

/**
 * A notice to send in a live chat room; LiveNotifyValidator requires its extra text.
 */
public class ECLiveNotifyWrapper {

    public String notifyExt;
}
