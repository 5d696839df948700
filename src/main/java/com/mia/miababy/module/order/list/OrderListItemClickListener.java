/*
 * Routes a tap on an order-list row to the fragment's adapter, which opens the order detail for
 * the tapped view and position.
 */
package com.mia.miababy.module.order.list;

import android.view.View;
import android.widget.AdapterView;

final class OrderListItemClickListener implements AdapterView.OnItemClickListener {

    final ProductOrderListInfoFragment fragment;

    OrderListItemClickListener(ProductOrderListInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.orderAdapter.openOrderDetail(view, position);
    }

}
