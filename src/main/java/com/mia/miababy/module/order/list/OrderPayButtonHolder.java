/*
 * Bare RecyclerView holder for a MiaOrderPayTextView that OrderButtonAdapter creates and binds.
 */
package com.mia.miababy.module.order.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class OrderPayButtonHolder extends RecyclerView.ViewHolder {
    private final OrderButtonAdapter owner;

    OrderPayButtonHolder(OrderButtonAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
