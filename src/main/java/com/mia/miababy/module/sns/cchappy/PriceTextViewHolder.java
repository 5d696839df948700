/*
 * Holder for PriceAdapter's text rows, keeping a reference to the adapter that made it.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PriceTextViewHolder extends RecyclerView.ViewHolder {
    final PriceAdapter adapter;

    PriceTextViewHolder(PriceAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
