/*
 * Plain holder that wraps a row view. It keeps the adapter reference but does not read it here.
 */
package com.mia.miababy.module.sns.discuss;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DiscussListViewHolder extends RecyclerView.ViewHolder {
    final DiscussListAdapter adapter;

    DiscussListViewHolder(DiscussListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
