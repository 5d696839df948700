/*
 * Holds one GrouponRecommendItemView product cell of GrouponRecommendAdapter, together with a
 * reference back to that adapter.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductViewHolder extends RecyclerView.ViewHolder {

    final GrouponRecommendAdapter adapter;

    ProductViewHolder(GrouponRecommendAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
