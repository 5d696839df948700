/*
 * Dialog button handler for PublishActivity that closes the dialog and re-enables the publish
 * button, so the user can try publishing again.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

final class PublishDialogClickListener implements DialogInterface.OnClickListener {
    final PublishActivity activity;

    PublishDialogClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        activity.publishButton.setEnabled(true);
    }
}
