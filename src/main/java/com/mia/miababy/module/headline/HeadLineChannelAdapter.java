/*
 * Backs the channel grid with a list adapter whose cells are HeadLineChannelViewHolder objects,
 * created once per new view and kept in that view's tag for reuse. Each getView call rebinds the
 * holder to its channel. It then marks the cell selected when the cell's position equals the
 * activity's currentTab, and sets the cell's separator from the total channel count.
 */
package com.mia.miababy.module.headline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.HeadLineChannel;

import java.util.ArrayList;

final class HeadLineChannelAdapter extends BaseAdapter {

    final HeadLineHomeActivity activity;
    private ArrayList<HeadLineChannel> channels = new ArrayList<HeadLineChannel>();

    public HeadLineChannelAdapter(HeadLineHomeActivity activity, ArrayList channels) {
        this.activity = activity;
        // Replaces the empty list from the field initializer with the caller's list; it must not
        // be null, since getCount calls size() on it.
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeadLineChannelViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new HeadLineChannelViewHolder(activity);
            convertView = viewHolder.view;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HeadLineChannelViewHolder)convertView.getTag();
        }
        viewHolder.bind(position, channels.get(position));
        // Must follow bind, because setSelected compares currentTab with the position that bind
        // has just stored.
        viewHolder.setSelected(activity.currentTab);
        viewHolder.setSeparatorVisibility(channels.size(), position);
        return convertView;
    }

}
