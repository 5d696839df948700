/*
 * Dialog button handler that dismisses the dialog first and then finishes the publish activity, so
 * the dialog closes before its owning activity goes away.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

final class PublishFinishClickListener implements DialogInterface.OnClickListener {
    PublishFinishClickListener(PublishActivity activity) {
        this.activity = activity;
    }
    final PublishActivity activity;
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
