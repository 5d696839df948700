/*
 * Wraps a SuitProductItemView row, view type 1, of the suit detail list; the adapter binds it, and
 * the holder only keeps that adapter.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class KidClothesProductViewHolder extends RecyclerView.ViewHolder {
    final KidClothesSuitDetailAdapter adapter;

    KidClothesProductViewHolder(KidClothesSuitDetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
