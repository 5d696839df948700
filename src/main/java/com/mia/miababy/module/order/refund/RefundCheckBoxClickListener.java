/*
 * Click handler tied to one refund item view; every click passes that view to
 * RefundItemView.notifyCheckChanged.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

final class RefundCheckBoxClickListener implements View.OnClickListener {
    /**
     * The item view is fixed at construction.
     */
    final RefundItemView itemView;

    RefundCheckBoxClickListener(RefundItemView itemView) {
        this.itemView = itemView;
    }

    /**
     * Delegates to the item view's static refresh routine.
     */
    @Override
    public final void onClick(View v) {
        RefundItemView.notifyCheckChanged(this.itemView);
    }
}
