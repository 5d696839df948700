/*
 * Wraps the banner image view; onBindViewHolder reads that view back from itemView and casts it.
 */
package com.mia.miababy.module.plus.material;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BannerViewHolder extends RecyclerView.ViewHolder {
    final BannerAdapter adapter;

    BannerViewHolder(BannerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
