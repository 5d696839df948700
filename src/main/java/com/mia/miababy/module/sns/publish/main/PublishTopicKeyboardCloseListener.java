/*
 * Soft-keyboard close callback for the emoji library; it holds the topic activity, but its handler
 * does nothing when the keyboard closes.
 */
package com.mia.miababy.module.sns.publish.main;

final class PublishTopicKeyboardCloseListener implements com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener {
    PublishTopicKeyboardCloseListener(PublishTopicActivity activity) {
        this.activity = activity;
    }
    final PublishTopicActivity activity;
    @Override public final void onKeyboardClose() {
    }

}
