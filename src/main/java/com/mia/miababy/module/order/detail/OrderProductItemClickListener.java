/*
 * Turns a click on any view into openProductDetail on the wrapped OrderProductItem; the clicked
 * view is ignored.
 */
package com.mia.miababy.module.order.detail;

import android.view.View;

/**
 * Forwards taps on an order product item to OrderProductItem.openProductDetail.
 */
final class OrderProductItemClickListener implements View.OnClickListener {
    final OrderProductItem orderProductItem;

    OrderProductItemClickListener(OrderProductItem orderProductItem) {
        this.orderProductItem = orderProductItem;
    }

    @Override
    public final void onClick(View v) {
        this.orderProductItem.openProductDetail();
    }
}
