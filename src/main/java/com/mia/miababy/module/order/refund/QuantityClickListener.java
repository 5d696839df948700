package com.mia.miababy.module.order.refund;

import android.view.View;

import java.util.List;

final class QuantityClickListener implements View.OnClickListener {
    final RefundItemView fragment;

    QuantityClickListener(RefundItemView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // No dialog opens when quantity is null or yields no choices.
        if (this.fragment.productInfo.quantity != null) {
            List<String> choices = RefundItemView.buildCountList(this.fragment.productInfo.quantity);
            String[] values = new String[choices.size()];
            choices.toArray(values);
            if (values.length > 0) {
                RefundItemView.showCountDialog(this.fragment, values, this.fragment.productInfo);
            }
        }
    }
}
