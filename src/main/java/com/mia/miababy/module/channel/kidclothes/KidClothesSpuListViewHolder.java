/*
 * Wraps one KidClothesSpuItemView cell of the spu list; the adapter does the binding, and the
 * holder only keeps that adapter.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class KidClothesSpuListViewHolder extends RecyclerView.ViewHolder {
    final KidClothesSpuListAdapter adapter;

    KidClothesSpuListViewHolder(KidClothesSpuListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
