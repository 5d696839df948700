package com.mia.miababy.module.sns.publish.main;

import android.view.View;

final class PublishTopicClickListener implements View.OnClickListener {
    PublishTopicClickListener(PublishTopicActivity activity) {
        this.activity = activity;
    }
    final PublishTopicActivity activity;
    @Override public final void onClick(View v) {
        // Submit button handler that delegates to the activity's static checkAndPublish.
        PublishTopicActivity.checkAndPublish(this.activity);
    }
}
