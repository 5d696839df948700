/*
 * Holds a doozer item view for the channel adapter, keeping a reference back to that adapter.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DoozerViewHolder extends RecyclerView.ViewHolder {
    final ChannelAdapter adapter;

    DoozerViewHolder(ChannelAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
