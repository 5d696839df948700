package com.mia.miababy.module.sns.publish.main;

/**
 * Keeps a reference to the topic activity and declares no methods of its own.
 */
final class PublishTopicEmojiCategoryListener implements com.vanniktech.emoji.b.g {
    PublishTopicEmojiCategoryListener(PublishTopicActivity activity) {
        this.activity = activity;
    }
    final PublishTopicActivity activity;
}
