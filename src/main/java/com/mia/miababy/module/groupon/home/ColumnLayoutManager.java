/*
 * Lays out the column cells in a horizontal, non-reversed row and gives each new cell one fifth of
 * the list's width, so five cells fill the visible row.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class ColumnLayoutManager extends LinearLayoutManager {

    final GrouponOperationColumnView columnView;

    ColumnLayoutManager(final GrouponOperationColumnView columnView, Context context) {
        super(context, HORIZONTAL, false);
        this.columnView = columnView;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(this.getWidth() / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
