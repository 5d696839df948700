/*
 * Confirm-button handler for the video dialog: it plays the parent listener's video on the
 * parent's activity, then dismisses the dialog.
 */
package com.mia.miababy.module.sns.detail;

import android.content.DialogInterface;

final class CardDetailsVideoPlayListener implements android.content.DialogInterface.OnClickListener {
    final CardDetailsVideoClickListener parent;

    CardDetailsVideoPlayListener(CardDetailsVideoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CardDetailsActivity.playVideo(this.parent.activity, this.parent.videoInfo);
        dialog.dismiss();
    }
}
