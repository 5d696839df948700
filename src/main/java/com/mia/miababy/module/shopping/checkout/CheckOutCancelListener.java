/*
 * Dialog button handler that only dismisses the dialog; the checkout activity it holds is never
 * touched here.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.DialogInterface;

final class CheckOutCancelListener implements DialogInterface.OnClickListener {

    final CheckOutActivity activity;

    CheckOutCancelListener(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
