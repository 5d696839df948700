/*
 * Dialog handler that sets the fragment's secondKillFlag to 1 and starts checkout again.
 * CheckoutCallback copies the flag into the checkout content and resets it to 0.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class SecondKillCheckoutListener implements DialogInterface.OnClickListener {
    final ShoppingCartFragment fragment;

    SecondKillCheckoutListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.secondKillFlag = 1;
        fragment.checkout();
    }

}
