/*
 * Feeds the history activity's items list to a list view, one FactoryCheckoutHistoryItemView per
 * row, reusing row views the list hands back. The list is read from the activity on every call, so
 * counts and rows always reflect its current contents.
 */
package com.mia.miababy.module.toppick.checkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.FactoryInfo;

final class FactoryCheckoutHistoryAdapter extends BaseAdapter {
    final FactoryCheckoutHistoryActivity activity;

    FactoryCheckoutHistoryAdapter(FactoryCheckoutHistoryActivity activity) {
        this.activity = activity;
    }

    public final int getCount() {
        return this.activity.items.size();
    }

    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    /**
     * A new row view is built only when no recycled one is given; either way bind overwrites its
     * content, and position == 0 marks the top row.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new FactoryCheckoutHistoryItemView(this.activity);
        }
        ((FactoryCheckoutHistoryItemView) convertView).bind(this.activity.items.get(position), position == 0);
        return convertView;
    }
}
