// Stand-in for the RongCloud IM SDK (not served by the registry): a chat-room client on this machine with no server. Connecting
// with a token succeeds; a message sent to a joined room is checked (connected, in the room, a registered type) and, as with a
// real server, not handed back to the sender's own receive listener. Messages from others come in through receive(), which
// decodes them as their registered type for the receive listener. Callbacks come on the main thread.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private static OnReceiveMessageListener receiveListener;
    private static Handler handler = new Handler(Looper.getMainLooper());

    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String userId;
    private final Set<String> chatRooms = new HashSet<>();
    private int lastMessageId;

    public static RongIMClient getInstance() {
        return instance;
    }

    /**
     * Only the callback thread is set here; the SDK's init also sets up the app key, which this
     * stub never asks for.
     */
    public static void init(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public static void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new AnnotationNotFoundException(type.getName() + " has no @MessageTag");
        }
        messageTypes.put(tag.value(), type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /**
     * The token stands for the user: an empty one is refused as incorrect.
     */
    public static void connect(final String token, final ConnectCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Any non-empty token connects and becomes the user id given to onSuccess, whereas
                // the SDK checks the token with its server and gives back the user id bound to it.
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                    return;
                }
                instance.userId = token;
                instance.status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
                callback.onSuccess(token);
            }
        });
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void logout() {
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        userId = null;
        chatRooms.clear();
    }

    /**
     * defMessageCount is ignored and any room id is joined, whereas the SDK fails for a room that
     * does not exist and hands up to that many earlier room messages to the receive listener.
     */
    public void joinExistChatRoom(final String chatRoomId, int defMessageCount, final OperationCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    callback.onError(ErrorCode.NOT_CONNECTED);
                    return;
                }
                chatRooms.add(chatRoomId);
                callback.onSuccess();
            }
        });
    }

    public void quitChatRoom(final String chatRoomId, final OperationCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                chatRooms.remove(chatRoomId);
                callback.onSuccess();
            }
        });
    }

    public void sendMessage(Conversation.ConversationType type, final String targetId, final MessageContent content,
                            String pushContent, String pushData, final SendMessageCallback callback,
                            final ResultCallback<Message> resultCallback) {
        final Integer messageId = ++lastMessageId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ErrorCode error = null;
                MessageContent received = null;
                MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
                if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    error = ErrorCode.NOT_CONNECTED;
                } else if (!chatRooms.contains(targetId)) {
                    error = ErrorCode.NOT_IN_CHATROOM;
                } else if (tag == null || (received = decode(tag.value(), content.encode())) == null) {
                    error = ErrorCode.UNKNOWN_MESSAGE_TYPE;
                }
                if (error != null) {
                    if (callback != null) {
                        callback.onError(messageId, error);
                    }
                    if (resultCallback != null) {
                        resultCallback.onError(error);
                    }
                    return;
                }
                Message message = new Message(targetId, tag.value(), userId, received);
                if (callback != null) {
                    callback.onSuccess(messageId);
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess(message);
                }
            }
        });
    }

    /**
     * A message that another user sent to a room: encoded and decoded as its registered type, as the
     * server would pass it on, and handed to the receive listener if this client is in that room.
     */
    public void receive(final String chatRoomId, final String senderUserId, final MessageContent content) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
                MessageContent received = tag == null ? null : decode(tag.value(), content.encode());
                if (received != null && receiveListener != null && chatRooms.contains(chatRoomId)
                        && status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    receiveListener.onReceived(new Message(chatRoomId, tag.value(), senderUserId, received), 0);
                }
            }
        });
    }

    /**
     * Builds the registered type from the bytes the way an incoming message is read, or returns null.
     */
    static MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type = messageTypes.get(objectName);
        if (type == null || data == null) {
            return null;
        }
        try {
            return type.getConstructor(byte[].class).newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only three codes, with no numbers, whereas the SDK's ErrorCode has many, each carrying a
     * numeric code.
     */
    public enum ErrorCode {
        NOT_CONNECTED, NOT_IN_CHATROOM, UNKNOWN_MESSAGE_TYPE
    }

    public interface ConnectionStatusListener {
        /**
         * Only two states, whereas the SDK's enum also has states such as connecting, network
         * unavailable and token incorrect.
         */
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(Object userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Object messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }
}
