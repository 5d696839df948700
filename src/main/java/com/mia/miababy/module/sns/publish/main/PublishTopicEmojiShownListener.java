package com.mia.miababy.module.sns.publish.main;

/**
 * Keeps a reference to the topic activity and does nothing when the emoji popup shows.
 */
final class PublishTopicEmojiShownListener implements com.vanniktech.emoji.listeners.OnEmojiPopupShownListener {
    PublishTopicEmojiShownListener(PublishTopicActivity activity) {
        this.activity = activity;
    }
    final PublishTopicActivity activity;
    @Override public final void onEmojiPopupShown() {
    }

}
