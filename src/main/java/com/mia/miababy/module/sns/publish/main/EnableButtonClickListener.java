/*
 * Dialog button handler whose only effect is to re-enable the publish activity's publish button;
 * it does not dismiss the dialog itself.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

final class EnableButtonClickListener implements DialogInterface.OnClickListener {
    EnableButtonClickListener(PublishActivity activity) {
        this.activity = activity;
    }
    final PublishActivity activity;
    public final void onClick(DialogInterface dialog, int which) {
        activity.publishButton.setEnabled(true);
    }
}
