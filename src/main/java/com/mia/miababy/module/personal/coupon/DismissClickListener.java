/*
 * Closes the alert that ShareInfoCallback shows for a server message. The stored callback is kept,
 * but a click only dismisses that dialog.
 */
package com.mia.miababy.module.personal.coupon;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final ShareInfoCallback callback;

    DismissClickListener(ShareInfoCallback shareInfoCallback) {
        this.callback = shareInfoCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
