/*
 * Delivers one received message on the main thread, where RongMessageListener posts it. IMMessage
 * content goes to every registered ChatMessageReceiver, in insertion order, while the
 * ChatRoomManager class lock is held; any other content is only logged.
 */
package com.mia.miababy.module.live.im;

import io.rong.imlib.model.Message;

final class MessageDispatchTask implements Runnable {
    final RongMessageListener outerListener;
    final Message message;

    MessageDispatchTask(RongMessageListener outerListener, Message message) {
        this.outerListener = outerListener;
        this.message = message;
    }

    @Override
    public final void run() {
        String objectName = null;
        if (message != null) {
            objectName = message.getObjectName();
        }
        if (message.getContent() instanceof IMMessage) {
            ChatRoomManager.log("onReceived: " + objectName + ", type:" + ((IMMessage) message.getContent()).type + ", sender:" + message.getSenderUserId());
            // The set is null before any addListener and after disconnect; in that case the
            // message is dropped.
            if (ChatRoomManager.messageListeners != null) {
                synchronized (ChatRoomManager.class) {
                    for (ChatMessageReceiver listener : ChatRoomManager.messageListeners) {
                        listener.onMessageReceived(message, (IMMessage) message.getContent());
                    }
                }
            }
        } else {
            ChatRoomManager.log("onReceived unknown: " + objectName);
        }
    }
}
