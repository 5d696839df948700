/*
 * Logs the outcome of quitChatRoom with the room id kept from the call; nothing else reacts to
 * success or failure.
 */
package com.mia.miababy.module.live.im;

import io.rong.imlib.RongIMClient;

/**
 * 退出聊天室的回调接口
 */
final class QuitRoomCallback extends RongIMClient.OperationCallback {

    final String roomId;

    QuitRoomCallback(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
        ChatRoomManager.log("quit chat room error:" + errorCode);
    }

    @Override
    public final void onSuccess() {
        ChatRoomManager.log("quit chat room success:" + roomId);
    }
}
