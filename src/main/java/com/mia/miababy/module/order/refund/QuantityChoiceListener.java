/*
 * Handles a pick in the refund quantity dialog: shows the chosen option text, stores it as the
 * product's refund count and tells the item's callback.
 */
package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;

import com.mia.miababy.model.MYOrderProductInfo;

final class QuantityChoiceListener implements DialogInterface.OnClickListener {
    final RefundItemView itemView;
    final String[] options;
    final MYOrderProductInfo product;

    QuantityChoiceListener(RefundItemView itemView, String[] options, MYOrderProductInfo product) {
        this.itemView = itemView;
        this.options = options;
        this.product = product;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        this.itemView.countText.setText(this.options[item]);
        // Integer.valueOf throws NumberFormatException if an option is not a plain integer.
        this.product.refundChooseCount = Integer.valueOf(this.options[item]);
        this.itemView.callback.onProductUpdated(this.product);
    }
}
