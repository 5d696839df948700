/*
 * Dialog button handler that carries the cart fragment through to checkout. The button index is
 * ignored, so every button it is attached to takes the same path.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class CartTaxContinueListener implements DialogInterface.OnClickListener {

    final ShoppingCartFragment fragment;

    CartTaxContinueListener(ShoppingCartFragment shoppingCartFragment) {
        this.fragment = shoppingCartFragment;
    }

    /**
     * Closes the dialog, then continues to checkout.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.checkout();
    }
}
