/*
 * Holder for the empty-state message row of PriceAdapter, keeping a reference to that adapter.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EmptyViewHolder extends RecyclerView.ViewHolder {
    final PriceAdapter adapter;

    EmptyViewHolder(PriceAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
