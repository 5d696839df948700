// Stand-in for the RongCloud IM SDK (not served by the registry): a received message, its room, sender and content.
package io.rong.imlib.model;

public class Message {
    private String targetId;
    private String objectName;
    private String senderUserId;
    private MessageContent content;

    public Message(String targetId, String objectName, String senderUserId, MessageContent content) {
        this.targetId = targetId;
        this.objectName = objectName;
        this.senderUserId = senderUserId;
        this.content = content;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }
}
