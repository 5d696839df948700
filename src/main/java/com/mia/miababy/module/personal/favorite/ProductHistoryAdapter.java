/*
 * Adapts a list of browsing-history entries for a ListView, drawing each one with a
 * BrowserHistoryItemView kept as the row's tag.
 */
package com.mia.miababy.module.personal.favorite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.module.personal.footprint.BrowserHistoryItemView;

import java.util.ArrayList;

public final class ProductHistoryAdapter extends BaseAdapter {
    private ArrayList<ProductHistory> items;
    private Context context;

    public ProductHistoryAdapter(Context context) {
        this.context = context;
    }

    public final void setItems(ArrayList<ProductHistory> items) {
        // Keeps the caller's list by reference and does not refresh the view, so the caller must
        // call notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public final int getCount() {
        // With no list set there are no rows.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        // Neither getItem nor getItemId identifies the entry: every row returns null and 0.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        BrowserHistoryItemView itemView;

        if (convertView == null) {
            itemView = new BrowserHistoryItemView(this.context);
            convertView = itemView.getView();
            convertView.setTag(itemView);
        } else {
            // A recycled row gets back the holder that was stored in its tag when the row was
            // first built.
            itemView = (BrowserHistoryItemView) convertView.getTag();
            convertView = itemView.getView();
        }

        // Binds on every call, so a reused row shows the entry for its new position.
        itemView.bind(this.items.get(position));
        return convertView;
    }
}
