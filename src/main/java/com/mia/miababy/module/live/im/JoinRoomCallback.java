/*
 * Reports the result of joinChatRoom. Success logs and calls the optional JoinRoomListener; an
 * error is only logged, so the listener never hears of a failure.
 */
package com.mia.miababy.module.live.im;

import io.rong.imlib.RongIMClient;

/**
 * 加入聊天室
 */
final class JoinRoomCallback extends RongIMClient.OperationCallback {

    final String roomId;
    final JoinRoomListener listener;

    JoinRoomCallback(String roomIdParam, JoinRoomListener joinRoomListener) {
        this.roomId = roomIdParam;
        this.listener = joinRoomListener;
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
        ChatRoomManager.log("join chat room error:" + errorCode);
    }

    @Override
    public final void onSuccess() {
        ChatRoomManager.log("join chat room success:" + roomId);
        if (listener != null) {
            listener.onJoined();
        }
    }
}
