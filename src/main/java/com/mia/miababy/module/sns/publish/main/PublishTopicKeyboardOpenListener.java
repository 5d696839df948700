package com.mia.miababy.module.sns.publish.main;

/**
 * Keeps a reference to the topic activity and does nothing when the soft keyboard opens.
 */
final class PublishTopicKeyboardOpenListener implements com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener {
    PublishTopicKeyboardOpenListener(PublishTopicActivity activity) {
        this.activity = activity;
    }
    final PublishTopicActivity activity;
    @Override public final void onKeyboardOpen(int keyBoardHeight) {
    }
}
