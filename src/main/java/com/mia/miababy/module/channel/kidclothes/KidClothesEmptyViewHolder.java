/*
 * Wraps the empty-state row, view type 4, of the suit detail list and keeps only its adapter.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class KidClothesEmptyViewHolder extends RecyclerView.ViewHolder {
    final KidClothesSuitDetailAdapter adapter;

    KidClothesEmptyViewHolder(KidClothesSuitDetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
