/*
 * Holds the placeholder item view that FansListAdapter creates for an empty list, together with
 * that adapter.
 */
package com.mia.miababy.module.plus.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EmptyViewHolder extends RecyclerView.ViewHolder {

    final FansListAdapter adapter;

    EmptyViewHolder(FansListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
