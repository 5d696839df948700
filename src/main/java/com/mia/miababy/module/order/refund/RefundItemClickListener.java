/*
 * Click handler for a refund item's checkbox area: on each tap it passes the item's product and
 * the checkbox's current checked state to the item's callback.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

final class RefundItemClickListener implements View.OnClickListener {

    private final RefundItemView item;

    RefundItemClickListener(RefundItemView itemView) {
        this.item = itemView;
    }

    @Override
    public final void onClick(View v) {
        if (item.checkBox.isChecked())
            item.callback.onProductUpdatedWithFlag(item.productInfo, true);
        else
            item.callback.onProductUpdatedWithFlag(item.productInfo, false);
    }
}
