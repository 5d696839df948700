/*
 * Wraps one recommended spu cell, view type 3, of the suit detail grid; the adapter does the
 * binding.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class KidClothesSpuViewHolder extends RecyclerView.ViewHolder {
    final KidClothesSuitDetailAdapter adapter;

    KidClothesSpuViewHolder(KidClothesSuitDetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
