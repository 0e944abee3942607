package com.yuntongxun.ecsdk;

/**
 * The condition of a live chat room member search; SearchMembersValidator requires both fields.
 */
public class ECLiveSearchMembersConditionBuilder {

    public String roomId;
    public String userId;
}
