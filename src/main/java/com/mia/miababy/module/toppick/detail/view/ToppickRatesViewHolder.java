/*
 * A plain holder for an item view built by ToppickRatesAdapter, keeping a reference back to that
 * adapter.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ToppickRatesViewHolder extends RecyclerView.ViewHolder {

    final ToppickRatesAdapter adapter;
    ToppickRatesViewHolder(ToppickRatesAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
