/*
 * Holds a blog item view that the channel adapter creates, keeping a reference back to that
 * adapter.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BlogViewHolder extends RecyclerView.ViewHolder {
    final ChannelAdapter adapter;

    BlogViewHolder(ChannelAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
