/*
 * List adapter that shows the user filter fragment's userList as HotUserItemView rows. It reads
 * the list from the fragment, so HotUserCallback's new assignment shows up after
 * notifyDataSetChanged.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class UserFilterAdapter extends BaseAdapter {
    final MYGroupUserFilterFragment fragment;

    UserFilterAdapter(MYGroupUserFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        // A null userList gives an empty adapter instead of a failure.
        return fragment.userList == null ? 0 : fragment.userList.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position as the item rather than the user entry.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // New rows use the fragment's activity as context; recycled rows are only rebound.
            convertView = new HotUserItemView(fragment.getActivity());
        }
        ((HotUserItemView) convertView).bind(fragment.userList.get(position));
        return convertView;
    }
}
