package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class CartClearConfirmListener implements DialogInterface.OnClickListener {

    final ShoppingCartFragment fragment;

    CartClearConfirmListener(ShoppingCartFragment shoppingCartFragment) {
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
