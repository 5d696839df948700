/*
 * Adapts the owning LiveMessageListView's messages list to a BaseAdapter, showing one
 * LiveMessageItemView per row.
 */
package com.mia.miababy.module.live.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.module.live.im.IMMessage;

final class LiveMessageAdapter extends BaseAdapter {

	final LiveMessageListView listView;

	LiveMessageAdapter(LiveMessageListView listView) {
		this.listView = listView;
	}

	@Override
	public int getCount() {
		// The count is read straight from listView.messages, so the owner must notify the adapter
		// after it changes the list.
		return listView.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are cast without a check, because this adapter only ever creates
		// LiveMessageItemView rows.
		if (convertView == null) {
			convertView = new LiveMessageItemView(listView.getContext());
		}

		IMMessage message = listView.messages.get(position);
		((LiveMessageItemView) convertView).setMessageTextView(message);

		return convertView;
	}
}
