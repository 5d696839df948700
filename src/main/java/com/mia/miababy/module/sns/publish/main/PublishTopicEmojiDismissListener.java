package com.mia.miababy.module.sns.publish.main;

/**
 * Keeps a reference to the topic activity and does nothing when the emoji popup is dismissed.
 */
final class PublishTopicEmojiDismissListener implements com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener {
    PublishTopicEmojiDismissListener(PublishTopicActivity activity) {
        this.activity = activity;
    }
    final PublishTopicActivity activity;
    @Override public final void onEmojiPopupDismiss() {
    }
}
