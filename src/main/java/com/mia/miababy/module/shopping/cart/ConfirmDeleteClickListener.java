/*
 * Positive button of the zero-quantity delete dialog. It closes the dialog and deletes the
 * holder's row using the holder's context and listener.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    final CartProductHolder owner;

    ConfirmDeleteClickListener(CartProductHolder cph) {
        this.owner = cph;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The owner's fields are read at click time, so the row deleted is the one bound when the
        // button is pressed.
        CartRowActions.deleteRow(owner.context, owner.cartRow, owner.listener);
    }
}
