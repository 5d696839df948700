/*
 * Holds a product row; the adapter binds it by casting itemView, so this holder only keeps the
 * adapter.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductItemViewHolder extends RecyclerView.ViewHolder {
    final ClearHappyReputationAdapter adapter;

    ProductItemViewHolder(ClearHappyReputationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
