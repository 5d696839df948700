/*
 * Dialog button handler that goes ahead with publishing: whichever button it is attached to, the
 * click calls submitContent on the publish activity, ignoring which.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

final class PublishContinueClickListener implements DialogInterface.OnClickListener{

    final PublishActivity activity;

    PublishContinueClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.submitContent();
    }
}
