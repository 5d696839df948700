/*
 * Passes the select-all checkbox's state to the fragment's selectAll.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

final class CartSelectAllClickListener implements View.OnClickListener {

    final ShoppingCartFragment fragment;

    CartSelectAllClickListener(ShoppingCartFragment shoppingCartFragment) {
        this.fragment = shoppingCartFragment;
    }

    @Override
    public final void onClick(View v) {
        // The box has already toggled by the time onClick runs, so this is its new state.
        boolean checked = this.fragment.selectAllCheckBox.isChecked();
        this.fragment.selectAll(checked);
    }
}
