/*
 * Holder for PriceAdapter's single address row, keeping a reference to the adapter that made it.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AddressViewHolder extends RecyclerView.ViewHolder {
    final PriceAdapter adapter;

    AddressViewHolder(PriceAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
