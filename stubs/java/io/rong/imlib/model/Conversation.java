// Stand-in for the RongCloud IM SDK (not served by the registry): conversation kinds.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        CHATROOM
    }
}
