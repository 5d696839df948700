/*
 * Wraps a TopListView as a row holder and keeps a reference to the adapter that created it.
 */
package com.mia.miababy.module.product.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TopListViewHolder extends RecyclerView.ViewHolder {
    final TopListAdapter adapter;

    TopListViewHolder(TopListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
