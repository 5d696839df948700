/*
 * Sets PublishActivity's publish button enabled again whenever the dialog it listens to is
 * dismissed, by any means.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

final class PublishDismissListener implements DialogInterface.OnDismissListener{

    final PublishActivity activity;

    PublishDismissListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.publishButton.setEnabled(true);
    }
}
