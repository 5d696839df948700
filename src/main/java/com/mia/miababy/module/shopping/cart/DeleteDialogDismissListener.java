/*
 * Runs whenever the delete confirmation dialog closes, by either button or otherwise, and asks the
 * holder's message block to refresh.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class DeleteDialogDismissListener implements DialogInterface.OnDismissListener {
    final CartProductHolder owner;

    DeleteDialogDismissListener(CartProductHolder cph) {
        this.owner = cph;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        owner.messageBlock.refresh();
    }
}
