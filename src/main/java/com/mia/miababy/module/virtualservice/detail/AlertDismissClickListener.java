/*
 * Button handler for the alert dialog built in ProductFormatCallback.onAlert; a click closes the
 * dialog and nothing else, whatever button index arrives.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.content.DialogInterface;

final class AlertDismissClickListener implements DialogInterface.OnClickListener {
    final ProductFormatCallback callback;

    AlertDismissClickListener(ProductFormatCallback productFormatCallback) {
        this.callback = productFormatCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
