/*
 * Starts checkout from the cart's checkout button, or shows the tax notice dialog first.
 */
package com.mia.miababy.module.shopping.cart;

import android.text.TextUtils;
import android.view.View;

final class CartCheckoutClickListener implements View.OnClickListener {

    final ShoppingCartFragment fragment;

    CartCheckoutClickListener(ShoppingCartFragment shoppingCartFragment) {
        this.fragment = shoppingCartFragment;
    }

    @Override
    public final void onClick(View v) {
        // Checkout goes straight on when there is no cart info, no total or an empty tax_notice;
        // any non-empty notice shows the tax dialog instead.
        if (this.fragment.cartInfo == null || this.fragment.cartInfo.cart_total == null || TextUtils.isEmpty(this.fragment.cartInfo.cart_total.tax_notice)) {
            this.fragment.checkout();
        } else {
            this.fragment.showTaxDialog();
        }
    }
}
