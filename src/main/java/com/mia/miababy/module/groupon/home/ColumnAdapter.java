/*
 * Feeds the operation-column grid of GrouponOperationColumnView, reading that view's shared
 * columns list and binding two entries into each OperationColumnItemView cell.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.GrouponOperationColumn;

final class ColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final GrouponOperationColumnView columnView;

    ColumnAdapter(final GrouponOperationColumnView columnView) {
        this.columnView = columnView;
    }

    @Override
    public int getItemCount() {
        // Two columns share one cell, so the count rounds up: 7 columns give (7+1)/2 = 4 cells.
        return (columnView.columns.size() + 1) / 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The first five cells pair index p with p+5, and later cells take consecutive pairs; with
        // 12 columns, cell 2 binds columns 2 and 7, and cell 5 binds columns 10 and 11.
        final int leftIndex = position < 5 ? position : position * 2;
        final int rightIndex = position < 5 ? (position + 5) : leftIndex + 1;
        final OperationColumnItemView productView = (OperationColumnItemView) holder.itemView;
        final GrouponOperationColumn column1 = this.columnView.columns.get(leftIndex);
        // A right index past the end of the list binds null as the second column.
        final GrouponOperationColumn column2 = rightIndex >= columnView.columns.size() ? null : columnView.columns.get(rightIndex);
        productView.bindColumns(column1, column2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final OperationColumnItemView productView = new OperationColumnItemView(this.columnView.getContext());
        return new ColumnPairViewHolder(this, productView);
    }
}
