/*
 * Handles the result of each connect attempt that ChatRoomManager.connect starts. On success it
 * clears the shared retry counter and posts LiveIMConnectedEvent on the default EventBus. On a
 * rejected token it fetches a new one through RetryTokenCallback, which saves it and connects
 * again.
 */
package com.mia.miababy.module.live.im;

import com.mia.miababy.api.LiveApi;
import com.mia.miababy.utils.LiveIMConnectedEvent;

import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 连接融云的回调接口
 * 负责一些消息通知
 */
final class ChatConnectCallback extends RongIMClient.ConnectCallback {

    @Override
    public final void onSuccess(Object o) {
        ChatRoomManager.connectRetryCount = 0;
        ChatRoomManager.log("connect success");
        EventBus.getDefault().post(new LiveIMConnectedEvent());//通知直播已经初始化成功
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {

    }

    @Override
    public final void onTokenIncorrect() {
        ChatRoomManager.log("connect token incorrect");
        ChatRoomManager.connectRetryCount++;
        // After the fifth rejected token in a row it stops refetching, until a success resets the
        // count.
        if (ChatRoomManager.connectRetryCount <= 5) {
            LiveApi.getRongCloudToken(new RetryTokenCallback(this));
        }
    }
}
