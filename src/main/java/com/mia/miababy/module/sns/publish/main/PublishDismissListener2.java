package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

final class PublishDismissListener2 implements DialogInterface.OnDismissListener {

    final PublishActivity activity;

    PublishDismissListener2(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Publish is enabled again whenever the dialog closes, however it was dismissed.
        activity.publishButton.setEnabled(true);
    }
}
