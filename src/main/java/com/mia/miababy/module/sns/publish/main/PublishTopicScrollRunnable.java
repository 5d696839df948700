package com.mia.miababy.module.sns.publish.main;

/**
 * Runnable that scrolls the topic scroll view back to its top when run.
 */
final class PublishTopicScrollRunnable implements Runnable {
    PublishTopicScrollRunnable(PublishTopicActivity activity) {
        this.activity = activity;
    }
    final PublishTopicActivity activity;
    @Override public final void run() {
        // 33 is View.FOCUS_UP: scroll back to the top
        this.activity.scrollView.fullScroll(33);
    }
}
