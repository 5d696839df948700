/*
 * Emoji keyboard backspace handler that deletes from whichever edit field the topic activity last
 * recorded as focused, through that field's backspace method.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;

final class PublishTopicBackspaceListener implements com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener {
    PublishTopicBackspaceListener(PublishTopicActivity activity) {
        this.activity = activity;
    }
    final PublishTopicActivity activity;
    @Override public final void onEmojiBackspaceClick(View v) {
        this.activity.lastFocusEdit.backspace();
    }
}
