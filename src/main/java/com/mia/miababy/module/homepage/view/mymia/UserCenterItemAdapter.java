/*
 * Supplies grid cells of user-center entries. setItems stores the list, and getView binds each
 * entry into a UserCenterItemView built with the header's context, reusing recycled cells.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.UserCenterItem;

import java.util.ArrayList;

public final class UserCenterItemAdapter extends BaseAdapter {

    final MyMiaHeaderView header;
    private ArrayList<UserCenterItem> items;

    public UserCenterItemAdapter(MyMiaHeaderView header) {
        this.header = header;
    }

    public final void setItems(ArrayList<UserCenterItem> items) {
        this.items = items;
        // A refresh is requested only when the header has a context. The list is stored either
        // way, so a later refresh picks it up.
        if (this.header.context != null) {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        // A null list counts as empty.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        UserCenterItemView itemView;
        if (convertView == null) {
            itemView = new UserCenterItemView(this.header.context);
            // The holder object is stored as the tag of its root view, so a recycled convertView
            // yields the same holder to rebind.
            convertView = itemView.getRootView();
            convertView.setTag(itemView);
        } else {
            itemView = (UserCenterItemView) convertView.getTag();
        }
        itemView.bind(this.items.get(position));
        return convertView;
    }
}
