package com.yuntongxun.ecsdk.pcloud;

/**
 * Tells which video callback produced the data handed to ILZYun.OnMediaDataCallBackListener.
 */
public enum VideoDataCB {
}
