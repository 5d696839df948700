/*
 * Holds one OperationColumnItemView cell created by ColumnAdapter, together with a reference back
 * to that adapter.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ColumnPairViewHolder extends RecyclerView.ViewHolder {

    final ColumnAdapter adapter;

    ColumnPairViewHolder(ColumnAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
