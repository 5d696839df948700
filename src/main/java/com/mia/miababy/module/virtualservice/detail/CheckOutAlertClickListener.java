/*
 * Handler for the single confirm button of the checkout alert in CheckOutCallback.onAlert; any
 * click only dismisses that dialog.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.content.DialogInterface;

final class CheckOutAlertClickListener implements DialogInterface.OnClickListener {
    final CheckOutCallback callback;

    CheckOutAlertClickListener(CheckOutCallback checkOutCallback) {
        this.callback = checkOutCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
