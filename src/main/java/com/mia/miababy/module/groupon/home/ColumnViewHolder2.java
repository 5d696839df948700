package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for one two-column cell; keeps the adapter that created it.
 */
final class ColumnViewHolder2 extends RecyclerView.ViewHolder {

    final ColumnAdapter adapter;

    ColumnViewHolder2(ColumnAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
