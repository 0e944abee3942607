package com.yuntongxun.ecsdk;

/**
 * Sends chat messages to the cloud; ECDevice.getECChatManager hands it out once the SDK is
 * initialised.
 */
public interface ECChatManager {

    interface OnSendMessageListener {
        /** error is 200 when the cloud took the message. */
        void onSendMessageComplete(ECError error, ECMessage message);
    }

    void sendMessage(ECMessage message, OnSendMessageListener listener);
}
