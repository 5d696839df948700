/*
 * List adapter for checkout items flagged with errors, backed by the list given at construction.
 * Each row is a CheckoutWrongItemHolder stored as the row view's tag, so a reused row skips
 * inflation and is only rebound to its new position.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.CheckoutWrongItem;

import java.util.ArrayList;

public final class CheckoutWrongItemAdapter extends BaseAdapter {

    Context context;
    private ArrayList<CheckoutWrongItem> items;

    public CheckoutWrongItemAdapter(Context context, ArrayList<CheckoutWrongItem> items) {
        this.context = context;
        this.items = items;
    }

    public final int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * getItem and getItemId return null and 0 for every position, so row data reaches the screen
     * only through getView.
     */
    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            CheckoutWrongItemHolder holder = new CheckoutWrongItemHolder(this);
            convertView = holder.getView();
            convertView.setTag(holder);
            holder.bind(items.get(position));
        } else {
            CheckoutWrongItemHolder holder = (CheckoutWrongItemHolder) convertView.getTag();
            holder.bind(items.get(position));
        }
        return convertView;
    }
}
