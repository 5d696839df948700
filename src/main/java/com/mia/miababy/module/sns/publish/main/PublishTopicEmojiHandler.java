package com.mia.miababy.module.sns.publish.main;

final class PublishTopicEmojiHandler implements com.vanniktech.emoji.b.f {
    PublishTopicEmojiHandler(PublishTopicActivity activity) {
        this.activity = activity;
    }
    final PublishTopicActivity activity;

}
