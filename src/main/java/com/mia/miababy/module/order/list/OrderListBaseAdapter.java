/*
 * Template for list adapters: the final getView reuses convertView when given, calls
 * createItemView only when it is null, then always calls bindItemView.
 */
package com.mia.miababy.module.order.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class OrderListBaseAdapter extends BaseAdapter {

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createItemView(position);
        }

        bindItemView(position, convertView);
        return convertView;
    }

    public abstract View createItemView(int position);

    public abstract void bindItemView(int position, View convertView);

}
