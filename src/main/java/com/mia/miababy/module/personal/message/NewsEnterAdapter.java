/*
 * Feeds a ListView from the activity's newsList and reads that list afresh on every call, so
 * changes to it show only after the adapter is notified.
 */
package com.mia.miababy.module.personal.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYNewsInfo;

/**
 * Rows of the message centre's index, one NewsEnterItem per entry of the activity's newsList.
 */
final class NewsEnterAdapter extends BaseAdapter {
    private final NewsEnterActivity activity;

    NewsEnterAdapter(NewsEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.newsList.size();
    }

    @Override
    public final MYNewsInfo getItem(int position) {
        return this.activity.newsList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a NewsEnterItem. Anything else, null included,
        // gets a new item built with the activity as context.
        NewsEnterItem item = convertView instanceof NewsEnterItem ? (NewsEnterItem) convertView : new NewsEnterItem(this.activity);
        item.bindInfo(getItem(position));
        return item;
    }
}
