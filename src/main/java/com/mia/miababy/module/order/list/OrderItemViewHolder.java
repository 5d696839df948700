/*
 * RecyclerView holder that pairs an item view with the OrderButtonAdapter given at construction.
 */
package com.mia.miababy.module.order.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class OrderItemViewHolder extends RecyclerView.ViewHolder {

    final OrderButtonAdapter itemListener;

    OrderItemViewHolder(OrderButtonAdapter listener, View itemView) {
        super(itemView);
        itemListener = listener;

    }
}
