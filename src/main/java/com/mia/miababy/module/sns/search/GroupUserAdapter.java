/*
 * A list adapter showing the user search fragment's users as one HotUserItemView per row. It reads
 * the fragment's list live on every call.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYUser;

final class GroupUserAdapter extends BaseAdapter {
    final MYGroupUserSearchResultFragment fragment;

    GroupUserAdapter(MYGroupUserSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return this.fragment.users.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the user, so callers must look the user up in
        // fragment.users.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // New rows are built from the fragment's activity; a recycled row is reused and simply
            // rebound to the new user.
            convertView = new HotUserItemView(this.fragment.getActivity());
        }

        ((HotUserItemView) convertView).bind(this.fragment.users.get(position));
        return convertView;
    }
}
