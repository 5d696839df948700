/*
 * List adapter over the activity's users list. Each supported user is drawn by a
 * GrouponSupportUserItem, and each item id is simply its position.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.GrouponSupportUserInfo;

final class SupportedUserListAdapter extends BaseAdapter {
    final GrouponSupportedUserListActivity activity;

    SupportedUserListAdapter(GrouponSupportedUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.users.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.users.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup container) {
        GrouponSupportUserItem userItem;
        // A recycled view is reused and rebound, and a new item is made only when none is given.
        // This assumes every convertView passed in is a GrouponSupportUserItem.
        if (convertView == null) {
            userItem = new GrouponSupportUserItem(this.activity);
            convertView = userItem;
        } else {
            userItem = (GrouponSupportUserItem) convertView;
        }
        userItem.bindUserInfo(this.activity.users.get(position));
        return convertView;
    }
}
