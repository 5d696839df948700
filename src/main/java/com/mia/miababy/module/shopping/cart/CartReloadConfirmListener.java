/*
 * Ties a dialog button to the cart fragment it was built with. The button index is ignored, and
 * the dialog closes only after requestCartInfo returns.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class CartReloadConfirmListener implements DialogInterface.OnClickListener {

    final ShoppingCartFragment fragment;

    CartReloadConfirmListener(ShoppingCartFragment shoppingCartFragment) {
        this.fragment = shoppingCartFragment;
    }

    /**
     * Reloads the cart, with progress, before closing the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.requestCartInfo(true);
        dialog.dismiss();
    }
}
