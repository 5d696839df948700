/*
 * Emoji popup click handler that inserts the tapped emoji into the topic activity's last focused
 * edit field. This lets one popup serve whichever field the activity last marked as focused.
 */
package com.mia.miababy.module.sns.publish.main;

import android.support.annotation.NonNull;

import com.vanniktech.emoji.EmojiImageView;

final class PublishTopicEmojiClickListener implements com.vanniktech.emoji.listeners.OnEmojiClickListener {
    PublishTopicEmojiClickListener(PublishTopicActivity activity) {
        this.activity = activity;
    }
    final PublishTopicActivity activity;
    @Override public final void onEmojiClick(@NonNull EmojiImageView v, @NonNull com.vanniktech.emoji.emoji.Emoji emoji) {
        this.activity.lastFocusEdit.input(emoji);
    }
}
