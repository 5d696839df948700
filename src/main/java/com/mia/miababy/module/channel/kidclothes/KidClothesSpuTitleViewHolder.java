/*
 * Wraps the centred section title TextView, view type 2, shown above the recommended spus; it
 * keeps only its adapter.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class KidClothesSpuTitleViewHolder extends RecyclerView.ViewHolder {
    final KidClothesSuitDetailAdapter adapter;

    KidClothesSpuTitleViewHolder(KidClothesSuitDetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
