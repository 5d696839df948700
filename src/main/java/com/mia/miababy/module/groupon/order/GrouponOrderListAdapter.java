/*
 * Feeds order rows into a ListView by reading the owning fragment's orderList on every call, so
 * the adapter keeps no copy of the data. Each row is a GrouponOrderItemView filled from one order
 * item.
 */
package com.mia.miababy.module.groupon.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.GrouponOrderItemInfo;

final class GrouponOrderListAdapter extends BaseAdapter {

    /**
     * Owning fragment. Its orderList gives both the row count and each row's data.
     */
    final GrouponOrderListFragment fragment;

    GrouponOrderListAdapter(GrouponOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return this.fragment.orderList.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are. The cast below relies on every row being a
        // GrouponOrderItemView.
        View view = convertView == null ? new GrouponOrderItemView(this.fragment.getContext()): convertView;
        GrouponOrderItemInfo info = this.fragment.orderList.get(position);
        ((GrouponOrderItemView) view).setData(info);
        return view;
    }
}
