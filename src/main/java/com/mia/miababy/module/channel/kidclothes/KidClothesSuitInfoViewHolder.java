/*
 * Wraps the KidClothesSuitDetailHeaderView row, view type 0, at the top of the suit detail list;
 * it only keeps its adapter.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class KidClothesSuitInfoViewHolder extends RecyclerView.ViewHolder {
    final KidClothesSuitDetailAdapter adapter;

    KidClothesSuitInfoViewHolder(KidClothesSuitDetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
