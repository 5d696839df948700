/*
 * Keeps the live chat state in static fields and drives the RongIMClient SDK. init runs only in
 * the app's own process or the io.rong.push process. There it registers the three message classes,
 * installs RongMessageListener, and connects with the stored token, or first fetches one through
 * FetchTokenCallback. joinChatRoom marks a room as current before the join finishes, and that is
 * what lets RongMessageListener accept the room's messages. Receivers added with addListener get
 * those messages on the main thread through MessageDispatchTask.
 */
package com.mia.miababy.module.live.im;

import android.content.Context;

import com.mia.miababy.api.LiveApi;
import com.mia.miababy.preferences.UserPrefs;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.log.Logger;

import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * 直播间聊天控制类
 */
public class ChatRoomManager {

    static final String LOG_TAG = "app_rongcloud";
    public static String currentRoomId;

    /**
     * Number of rejected-token retries since the last successful connect; ChatConnectCallback
     * reads and increments it.
     */
    static int connectRetryCount;
    /**
     * Null until the first addListener and again after disconnect; it is a LinkedHashSet, so
     * receivers are called in the order they were added.
     */
    static HashSet<ChatMessageReceiver> messageListeners;
    static long lastLikeTime;  //最后一次点赞发送时间
    static int pendingLikeNum; //累积多次点赞数据，在最后一次消息去统一发送

    public static void log(String msg) {
        Logger.writeLog(LOG_TAG, msg);
    }

    public static void init(Context context) {
        String currentProcessName = AppUtils.getProcessName();
        String packageName = context.getApplicationInfo().packageName;
        // Any other process of the app skips all of this setup and never connects.
        if (packageName.equals(currentProcessName) || "io.rong.push".equals(currentProcessName)) {
            RongIMClient.init(context);
            try {
                // Registering lets the SDK build these classes from incoming messages; a failure
                // is only printed and the rest of init still runs.
                RongIMClient.registerMessageType(IMMessage.class);
                RongIMClient.registerMessageType(IMMessageP0.class);
                RongIMClient.registerMessageType(IMMessageP1.class);
            } catch (AnnotationNotFoundException e) {
                e.printStackTrace();
            }

            RongIMClient.setOnReceiveMessageListener(new RongMessageListener());
            // A stored token is used directly. Otherwise FetchTokenCallback fetches one, saves it
            // and connects.
            String token = UserPrefs.getRongCloudToken();
            if (token != null) {
                connect(token);
            } else {
                LiveApi.getRongCloudToken(new FetchTokenCallback());
            }
        }
    }

    public static boolean isConnected() {
        return RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    /**
     * 连接融云服务器
     */
    static void connect(String token) {
        if (token == null) {
            log("token for connect is null.");
            return;
        }
        log("connect start");
        RongIMClient.connect(token, new ChatConnectCallback());
    }

    /**
     * 主动断开连接
     */
    public static void disconnect() {
        // Dropping the set means every receiver must call addListener again before it gets
        // messages.
        messageListeners = null;
        RongIMClient.setOnReceiveMessageListener(null);
        RongIMClient.getInstance().logout();
    }

    public static void joinChatRoom(String chatRoomId, JoinRoomListener listener) {
        log("join chat room:" + chatRoomId);
        if (chatRoomId != null) {
            // Set before the join completes so this room's messages are dispatched at once;
            // messages for any other room make RongMessageListener quit that room.
            currentRoomId = chatRoomId;
            RongIMClient.getInstance().joinExistChatRoom(chatRoomId, -1, new JoinRoomCallback(chatRoomId, listener));
        }
    }

    public static void quitChatRoom(String chatRoomId) {
        log("quit chat room:" + chatRoomId);
        if (chatRoomId != null) {
            // Clears the current room only when it is the one being left, so quitting a stray room
            // keeps the active one.
            if (chatRoomId.equals(currentRoomId)) {
                currentRoomId = null;
            }
            RongIMClient.getInstance().quitChatRoom(chatRoomId, new QuitRoomCallback(chatRoomId));
        }
    }

    /**
     * 给融云服务器发送消息
     */
    public static void sendMessage(String currentChatRoomId, IMMessage im) {
        log("send message=> chatRoomId:" + currentChatRoomId + " type:" + im.type + " content:" + im.getContent());
        // Sent as a chat room conversation with no push content or push data.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, currentChatRoomId,
                im, null, null, new SendCallback(), null);
    }

    public static void addListener(ChatMessageReceiver listener) {
        if (listener != null) {
            if (messageListeners == null) {
                messageListeners = new LinkedHashSet<ChatMessageReceiver>();
            }
            messageListeners.add(listener);
        }
    }

    public static void removeListener(ChatMessageReceiver listener) {
        if (listener != null && messageListeners != null) {
            messageListeners.remove(listener);
        }
    }

}
