/*
 * Retry button handler that dismisses the dialog, then calls the publish activity's publish method
 * again to repeat the attempt.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

final class PublishRetryClickListener implements DialogInterface.OnClickListener {
    PublishRetryClickListener(PublishActivity activity) {
        this.activity = activity;
    }
    final PublishActivity activity;
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.publish();
    }
}
