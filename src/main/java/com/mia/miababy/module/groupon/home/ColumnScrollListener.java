/*
 * Forwards horizontal scrolling of the column list to the owning view's scroll bar; scroll state
 * changes only reach the base class.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;

final class ColumnScrollListener extends RecyclerView.OnScrollListener {

    final GrouponOperationColumnView columnView;

    ColumnScrollListener(final GrouponOperationColumnView columnView) {
        this.columnView = columnView;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dx is the distance moved in this one scroll event, not the list's total offset, and it
        // is passed on unchanged.
        this.columnView.scrollBar.setScrollX(dx);
    }
}
