package com.mia.miababy.module.sns.publish.main;

/**
 * Keeps a reference to the topic activity and overrides nothing here.
 */
final class TopicEmojiListener implements com.vanniktech.emoji.b.d {
    TopicEmojiListener(PublishTopicActivity activity) {
        this.activity = activity;
    }
    final PublishTopicActivity activity;
}
