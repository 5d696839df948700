/*
 * List adapter for the sort view's dropdown. It shows one SortItemView per entry in the sort
 * view's sortItems and draws the row at selectedIndex as selected.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class SortAdapter extends BaseAdapter {
    final MYGroupSortView sortView;

    SortAdapter(MYGroupSortView sortView) {
        this.sortView = sortView;
    }

    @Override
    public final int getCount() {
        return this.sortView.sortItems.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position, not the SortInfo, so callers of getItem get an Integer.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are rebound as well, so the selected state is recomputed on every call.
        if (convertView == null) {
            convertView = new SortItemView(this.sortView.getContext());
        }
        ((SortItemView) convertView).bind(this.sortView.sortItems.get(position), position == this.sortView.selectedIndex);
        return convertView;
    }
}
