/*
 * Filters each message from the SDK before receivers see it. Messages with no target id are
 * ignored, and a message for a room other than currentRoomId makes the app quit that room. Likes
 * are merged so that at most one goes out per 800 ms; every other accepted message is posted to
 * the main thread as a MessageDispatchTask.
 */
package com.mia.miababy.module.live.im;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

final class RongMessageListener implements RongIMClient.OnReceiveMessageListener {

    @Override
    public final boolean onReceived(Message message, int offline) {
        ChatRoomManager.log("onReceived: chatRoomId " + message.getTargetId() + "currentRoomId: " + ChatRoomManager.currentRoomId);
        if (!TextUtils.isEmpty(message.getTargetId())) {
            if (!message.getTargetId().equals(ChatRoomManager.currentRoomId)) {
                ChatRoomManager.quitChatRoom(message.getTargetId());
            } else {
                if (message.getContent() instanceof IMMessage) {
                    IMMessage imMessage = (IMMessage) message.getContent();
                    if (3 == imMessage.type) {//过滤点赞
                        // The window runs from the last dispatched like. With pending at 0, likes
                        // of 2 and 3 inside 800 ms are held as 5; a later like of 4 goes out as
                        // min(10, 5+4) = 9, and any total above 10 is capped at 10.
                        if (System.currentTimeMillis() - ChatRoomManager.lastLikeTime < 800) {
                            ChatRoomManager.pendingLikeNum += imMessage.getExtraLikeNum();
                            return true;
                        } else {
                            int likeNum = imMessage.getExtraLikeNum();
                            int totalNum = Math.min(10, ChatRoomManager.pendingLikeNum + likeNum);
                            imMessage = IMMessageFactory.createLikeMessage(imMessage.getUserInfo(), totalNum);
                            message.setContent(imMessage);
                            ChatRoomManager.pendingLikeNum = 0;
                            ChatRoomManager.lastLikeTime = System.currentTimeMillis();
                        }
                    }
                }
                new Handler(Looper.getMainLooper()).post(new MessageDispatchTask(this, message));
            }
        }
        // Returns true for every message, including ones that were dropped or merged.
        return true;
    }
}
