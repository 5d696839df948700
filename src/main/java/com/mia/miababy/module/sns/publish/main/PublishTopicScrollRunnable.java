/*
 * Runnable that moves the topic activity's scroll view to the top with fullScroll(FOCUS_UP),
 * packaged so it can be posted to a view or handler.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;

final class PublishTopicScrollRunnable implements Runnable {
    PublishTopicScrollRunnable(PublishTopicActivity activity) {
        this.activity = activity;
    }
    final PublishTopicActivity activity;
    @Override public final void run() {
        // Scroll back to the top
        this.activity.scrollView.fullScroll(View.FOCUS_UP);
    }
}
