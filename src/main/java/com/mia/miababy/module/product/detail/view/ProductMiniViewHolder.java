/*
 * Holds one product card view for ProductMiniAdapter and keeps a reference to that adapter.
 */
package com.mia.miababy.module.product.detail.view;

import android.view.View;

final class ProductMiniViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
    ProductMiniViewHolder(ProductMiniAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    final ProductMiniAdapter adapter;
}
