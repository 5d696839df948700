/*
 * Behaves exactly like OrderProductItemClickListener: any click opens the wrapped item's product
 * detail.
 */
package com.mia.miababy.module.order.detail;

import android.view.View;

final class OrderProductItemSecondaryClickListener implements View.OnClickListener {
    final OrderProductItem orderProductItem;

    OrderProductItemSecondaryClickListener(OrderProductItem orderProductItem) {
        this.orderProductItem = orderProductItem;
    }

    @Override
    public final void onClick(View v) {
        this.orderProductItem.openProductDetail();
    }
}
