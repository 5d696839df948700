/*
 * Holds one recommended item view for RecyclerView, with a reference back to the adapter that
 * created it; it adds no behavior.
 */
package com.mia.miababy.module.product.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RecommendProductViewHolder extends RecyclerView.ViewHolder {

    final RecommendProductAdapter adapter;

    RecommendProductViewHolder(RecommendProductAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
