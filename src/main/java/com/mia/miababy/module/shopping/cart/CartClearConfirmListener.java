package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class CartClearConfirmListener implements DialogInterface.OnClickListener {

    final ShoppingCartFragment fragment;

    CartClearConfirmListener(ShoppingCartFragment shoppingCartFragment) {
        this.fragment = shoppingCartFragment;
    }

    /**
     * Switches to the empty-cart view before closing the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ShoppingCartFragment.showEmptyCart(this.fragment, true);
        dialog.dismiss();
    }
}
