/*
 * Dismiss listener that re-enables the topic activity's header right button whenever the dialog
 * closes, whatever closed it.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

final class PublishTopicDismissEnableListener implements DialogInterface.OnDismissListener {
    PublishTopicDismissEnableListener(PublishTopicActivity activity) {
        this.activity = activity;
    }
    final PublishTopicActivity activity;
    public final void onDismiss(DialogInterface dialog) {
        this.activity.mHeader.getRightButton().setEnabled(true);
    }
}
