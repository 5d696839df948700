/*
 * Holds a discovery tab item view for DiscoveryTabAdapter and keeps a reference back to that
 * adapter.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DiscoveryTabViewHolder extends RecyclerView.ViewHolder {

    final DiscoveryTabAdapter adapter;

    DiscoveryTabViewHolder(DiscoveryTabAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
