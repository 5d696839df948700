package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row of type 3: the RelatedProductsView of the products the post names. Keeps the DetailAdapter
 * that made it next to the view.
 */
final class RelatedProductsHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    RelatedProductsHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
