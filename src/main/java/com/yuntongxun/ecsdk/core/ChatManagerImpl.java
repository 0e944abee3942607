/*
 * Sends a message through the native client and reports the outcome to the listener on the main
 * thread.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.ECMessageBody;
import com.yuntongxun.ecsdk.core.jni.IClientNative;
import com.yuntongxun.ecsdk.core.util.StringUtil;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import java.util.UUID;

/**
 * The SDK's ECChatManager: hands each message to the cloud connection and tells the listener,
 * on the main thread, whether the cloud took it.
 */
public class ChatManagerImpl implements ECChatManager {

    @Override
    public void sendMessage(final ECMessage message, final OnSendMessageListener listener) {
        ECMessageBody body = message.getBody();
        // Only a text body's content is sent; any other kind of body sends null as the text.
        String text = body instanceof ECTextMessageBody ? ((ECTextMessageBody) body).getMessage() : null;
        String msgId = UUID.randomUUID().toString();
        final int code = IClientNative.sendMessage(msgId, message.getTo(), text, message.getUserData());
        if (code == 200) {
            // The new id and SUCCESS status are set only on code 200, so on failure the message
            // keeps its earlier id and status.
            message.setMsgId(msgId);
            message.setMsgStatus(ECMessage.MessageStatus.SUCCESS);
        }
        if (listener != null) {
            ECHandlerHelper.postRunnOnUI(new Runnable() {
                @Override
                public void run() {
                    // The error is built from the native code whether it is 200 or not, so the
                    // listener hears failures too.
                    listener.onSendMessageComplete(StringUtil.createError(code), message);
                }
            });
        }
    }
}
