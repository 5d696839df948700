/*
 * Holder for one product cell in the second-kill strip; it only keeps the adapter that created it.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductViewHolder extends RecyclerView.ViewHolder {

    final SecondKillAdapter adapter;

    ProductViewHolder(SecondKillAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
