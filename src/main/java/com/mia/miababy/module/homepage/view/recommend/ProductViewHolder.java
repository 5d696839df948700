/*
 * Plain RecyclerView holder that wraps an item view from ProductAdapter and keeps a reference to
 * that adapter.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductViewHolder extends RecyclerView.ViewHolder {
    final ProductAdapter adapter;

    ProductViewHolder(final ProductAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
