/*
 * View holder for product cells that keeps a reference to the adapter that created it alongside
 * its item view.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductViewHolder extends RecyclerView.ViewHolder {
    final ProductSearchAdapter adapter;

    ProductViewHolder(ProductSearchAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
