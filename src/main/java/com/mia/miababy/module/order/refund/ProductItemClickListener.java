package com.mia.miababy.module.order.refund;

import android.view.View;

/**
 * Forwards clicks to RefundProductItem.openProduct with the item this listener was built for.
 */
final class ProductItemClickListener implements View.OnClickListener {
    final RefundProductItem item;

    ProductItemClickListener(RefundProductItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        RefundProductItem.openProduct(this.item);
    }
}
