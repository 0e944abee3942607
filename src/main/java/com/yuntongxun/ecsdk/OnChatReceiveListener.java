package com.yuntongxun.ecsdk;

/**
 * Registered with ECDevice.setOnChatReceiveListener for the chat traffic of the signed-in user.
 */
public interface OnChatReceiveListener {
}
