/*
 * Receives the result of ChatRoomManager.sendMessage and only logs success or the error code; the
 * caller gets no result back.
 */
package com.mia.miababy.module.live.im;

import io.rong.imlib.RongIMClient;

final class SendCallback extends RongIMClient.SendMessageCallback {

    final ChatEventListener listener;

    SendCallback() {
        this.listener = null;
    }

    @Override
    public final void onSuccess(Object integer) {
        ChatRoomManager.log("send message=>onSuccess");
    }

    @Override
    public final void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
        ChatRoomManager.log("send message=>onError:" + errorCode);
    }
}
