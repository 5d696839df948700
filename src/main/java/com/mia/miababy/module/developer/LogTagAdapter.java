/*
 * Feeds the log activity's logTags list into a ListView, one LogItemView per tag. It reads the
 * list on each call, so changes made to items, as LogClearClickListener does, show after
 * notifyDataSetChanged.
 */
package com.mia.miababy.module.developer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.module.developer.model.LogItem;
import com.mia.miababy.module.developer.view.LogItemView;

final class LogTagAdapter extends BaseAdapter {
    final DeveloperLogActivity activity;
    LogTagAdapter(DeveloperLogActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.logTags.size();
    }

    /**
     * The activity looks rows up by position in logTags itself, so no item or id is provided here.
     */
    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as LogItemView, since this adapter only creates that type.
        LogItemView view = (LogItemView) (convertView != null ? convertView : new LogItemView(
                parent.getContext()));
        LogItem item = activity.logTags.get(position);
        view.setData(item);
        return view;
    }
}
