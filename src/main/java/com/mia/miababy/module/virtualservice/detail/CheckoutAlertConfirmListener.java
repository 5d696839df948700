package com.mia.miababy.module.virtualservice.detail;

import android.content.DialogInterface;

/**
 * Closes the alert that the checkout-info request of the buy dialog answered with.
 */
final class CheckoutAlertConfirmListener implements DialogInterface.OnClickListener {
    final ServiceOrderCallback callback;

    CheckoutAlertConfirmListener(ServiceOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
