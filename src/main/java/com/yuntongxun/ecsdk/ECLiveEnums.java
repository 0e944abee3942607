package com.yuntongxun.ecsdk;

/**
 * The enumerations of the live chat room.
 */
public class ECLiveEnums {

    /** The kind of a live chat room notice; a Parcel carries it by its ordinal. */
    public enum ECNoticeType {
    }

    /** The role of a live chat room member. */
    public enum ECRole {
    }
}
