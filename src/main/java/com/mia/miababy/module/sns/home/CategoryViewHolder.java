/*
 * Holds the default category item view that the channel adapter falls back to, keeping a reference
 * back to the adapter.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CategoryViewHolder extends RecyclerView.ViewHolder {
    final ChannelAdapter adapter;

    CategoryViewHolder(ChannelAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
