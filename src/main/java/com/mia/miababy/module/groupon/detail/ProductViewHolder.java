/*
 * Holder for a two-product row; its view is a GrouponDoubleProductView that the adapter binds
 * directly through itemView.
 */
package com.mia.miababy.module.groupon.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductViewHolder extends RecyclerView.ViewHolder {

    final ProductListAdapter adapter;

    ProductViewHolder(final ProductListAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
