/*
 * Feeds a ListView from the activity's settings list and reads it afresh on every call. Rows use
 * the platform's two-line list item layout, so no app layout is needed.
 */
package com.mia.miababy.module.personal.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mia.miababy.model.NewsSetting;

/**
 * One row per push setting of the activity: its title over its description.
 */
final class NewsSettingAdapter extends BaseAdapter {
    private final NewsSettingActivity activity;

    NewsSettingAdapter(NewsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.settings.size();
    }

    @Override
    public final NewsSetting getItem(int position) {
        return this.activity.settings.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Every row uses the same layout, so any recycled view is kept as it is. New rows are
        // inflated with parent for layout params but are not attached to it.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Both texts are set on every bind, so a recycled row keeps nothing from its previous
        // setting.
        NewsSetting setting = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(setting.title);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(setting.desc);
        return convertView;
    }
}
