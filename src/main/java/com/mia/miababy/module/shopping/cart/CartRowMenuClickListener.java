/*
 * Forwards the chosen long-press menu entry to CartListAdapter.onRowMenuClick.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class CartRowMenuClickListener implements DialogInterface.OnClickListener {

    final CartRowLongClickListener longClickListener;

    CartRowMenuClickListener(CartRowLongClickListener cartRowLongClickListener) {
        this.longClickListener = cartRowLongClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Uses the adapter and row captured by the long-click listener; which is the index of the
        // tapped entry.
        CartListAdapter.onRowMenuClick(this.longClickListener.adapter, which, this.longClickListener.cartRow);
    }
}
