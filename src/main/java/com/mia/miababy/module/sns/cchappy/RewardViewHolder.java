/*
 * Holder for one reward card of PriceAdapter, keeping a reference to that adapter.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RewardViewHolder extends RecyclerView.ViewHolder {
    final PriceAdapter adapter;

    RewardViewHolder(PriceAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
