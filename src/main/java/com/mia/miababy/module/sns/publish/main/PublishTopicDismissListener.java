/*
 * Dialog button handler that closes the dialog and then re-enables the topic activity's header
 * right button so another submit can be tried.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

final class PublishTopicDismissListener implements DialogInterface.OnClickListener {
    PublishTopicDismissListener(PublishTopicActivity activity) {
        this.activity = activity;
    }
    final PublishTopicActivity activity;
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.mHeader.getRightButton().setEnabled(true);
    }
}
