/*
 * Opens a two-entry menu for the cart row it was created with when that row is long-pressed.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class CartRowLongClickListener implements View.OnLongClickListener {

    final CartListAdapter adapter;

    final MYCartRow cartRow;

    CartRowLongClickListener(CartListAdapter cartListAdapter, MYCartRow cartRow) {
        this.adapter = cartListAdapter;
        this.cartRow = cartRow;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Entry order matters: CartListAdapter.onRowMenuClick treats index 0 as collect and index
        // 1 as delete.
        String[] menu = {"移入收藏", "删除"};
        MYAlertDialog menuDialog = new MYAlertDialog(this.adapter.context);
        menuDialog.setHidePositiveButton().setItems(menu, new CartRowMenuClickListener(this));
        menuDialog.show();
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
