package com.yuntongxun.ecsdk.pcloud;

/**
 * Tells which audio callback produced the data handed to ILZYun.OnMediaDataCallBackListener.
 */
public enum VoiceDataCB {
}
