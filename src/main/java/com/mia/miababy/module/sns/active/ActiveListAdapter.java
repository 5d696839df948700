/*
 * Backs the list in ActiveListActivity, rendering each active with an ActiveEnterItemView that is
 * reused across rows.
 */
package com.mia.miababy.module.sns.active;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYActive;

import java.util.ArrayList;

/**
 * List of actives, appended page by page and cleared for a new first page; item ids are positions.
 */
public final class ActiveListAdapter extends BaseAdapter {
    private ArrayList<MYActive> items = new ArrayList<MYActive>();

    public final void addItems(ArrayList<MYActive> items) {
        // Null or empty pages are ignored without notifying the list.
        if (items == null || items.isEmpty()) return;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public final void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so after a clear the same id can mean a different active.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ActiveEnterItemView itemView;
        if (convertView == null) {
            itemView = new ActiveEnterItemView(parent.getContext());
        } else {
            // A recycled row is cast back to ActiveEnterItemView, because this adapter creates no
            // other view type.
            itemView = (ActiveEnterItemView) convertView;
        }
        itemView.bindActive(items.get(position));
        return itemView;
    }

    @Override
    public final boolean isEmpty() {
        return this.items.isEmpty();
    }
}
