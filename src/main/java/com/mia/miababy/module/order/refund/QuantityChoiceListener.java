package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;

import com.mia.miababy.model.MYOrderProductInfo;

final class QuantityChoiceListener implements DialogInterface.OnClickListener {
    final RefundItemView fragment;
    final String[] options;
    final MYOrderProductInfo product;

    QuantityChoiceListener(RefundItemView fragment, String[] options, MYOrderProductInfo product) {
        this.fragment = fragment;
        this.options = options;
        this.product = product;
    }

    /**
     * Each option has to be a numeric string, because Integer.valueOf throws NumberFormatException
     * on anything else.
     */
    @Override
    public final void onClick(DialogInterface dialog, int item) {
        this.fragment.countText.setText(this.options[item]);
        this.product.refundChooseCount = Integer.valueOf(this.options[item]);
        // The listener is told only after the text and refundChooseCount have both been updated.
        this.fragment.callback.onProductUpdated(this.product);
    }
}
