/*
 * Positive-button listener of the continue-pay dialog: it dismisses the dialog and hands the
 * stored payNow flag to the callback.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.DialogInterface;

final class ContinuePayListener implements DialogInterface.OnClickListener {

    private final BooleanCallback callback;
    private final boolean payNow;

    ContinuePayListener(BooleanCallback booleanCallback, boolean payNow) {
        this.callback = booleanCallback;
        this.payNow = payNow;
    }

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        dialog.dismiss();
        // A null callback is allowed; the click then only dismisses the dialog.
        if (this.callback != null) {
            this.callback.onConfirmed(this.payNow);
        }
    }
}
