package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for the product tab row.
 */
final class ProductTabViewHolder extends RecyclerView.ViewHolder {
    final ClearHappyReputationAdapter adapter;

    ProductTabViewHolder(ClearHappyReputationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
