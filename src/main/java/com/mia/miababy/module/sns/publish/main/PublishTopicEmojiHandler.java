package com.mia.miababy.module.sns.publish.main;

final class PublishTopicEmojiHandler implements com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener {
    PublishTopicEmojiHandler(PublishTopicActivity activity) {
        this.activity = activity;
    }
    final PublishTopicActivity activity;
    @Override public final void onKeyboardClose() {
    }

}
