/*
 * Click handler for a refund item's quantity field. It builds count options from the product's
 * quantity and opens the choice dialog, and does nothing when quantity is null or the option list
 * is empty.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

import java.util.List;

final class QuantityClickListener implements View.OnClickListener {
    final RefundItemView itemView;

    QuantityClickListener(RefundItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        if (this.itemView.productInfo.quantity != null) {
            List<String> choices = RefundItemView.buildCountList(this.itemView.productInfo.quantity);
            String[] values = new String[choices.size()];
            choices.toArray(values);
            if (values.length > 0) {
                RefundItemView.showCountDialog(this.itemView, values, this.itemView.productInfo);
            }
        }
    }
}
