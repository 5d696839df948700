/*
 * Negative-button handler for the clear-invalid-items confirm dialog built in
 * InvalidClearItemHolder.showClearAllConfirm. It only dismisses the dialog, and it does nothing
 * when the dialog is null.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    final InvalidClearItemHolder holder;

    CancelDialogListener(InvalidClearItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
