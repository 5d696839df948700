/*
 * Lists the file names from the tag activity's files array using the platform one-line row; a null
 * array gives zero rows.
 */
package com.mia.miababy.module.developer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class LogTagFilesAdapter extends BaseAdapter {
    final DeveloperLogTagActivity activity;
    LogTagFilesAdapter(DeveloperLogTagActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.files == null ? 0 : activity.files.length;
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // A new row is inflated only when no view is recycled; that row layout's root is a
            // TextView, which the cast below relies on.
            convertView = View.inflate(viewGroup.getContext(), android.R.layout.simple_list_item_1,
                    null);
        }
        
        TextView textView = (TextView)convertView;
        textView.setText(activity.files[i].getName());
        return convertView;
    }
}
