/*
 * MessageDispatchTask calls this on the main thread for each received IMMessage.
 */
package com.mia.miababy.module.live.im;

import io.rong.imlib.model.Message;

/**
 * 聊天室消息的接收回调
 */
public interface ChatMessageReceiver {
    void onMessageReceived(Message message, IMMessage content);
}
