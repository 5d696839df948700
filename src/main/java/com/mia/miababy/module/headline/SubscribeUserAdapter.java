/*
 * Lists the subscribe activity's users, one HeadLineSubscribeItemView per user bound with setData.
 * The activity's users field is read on every call, so a replaced list is picked up after
 * notifyDataSetChanged.
 */
package com.mia.miababy.module.headline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class SubscribeUserAdapter extends BaseAdapter {
	final HeadLineSubscribeActivity activity;

	SubscribeUserAdapter(HeadLineSubscribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return this.activity.users.size();
	}

	@Override
	public final Object getItem(int position) {
		// Rows are not looked up through getItem, which returns null, and getItemId always returns
		// 0.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			// A new row view is made only when the list has none to reuse; every row is then
			// rebound with setData.
			convertView = new HeadLineSubscribeItemView(this.activity);
		}

		HeadLineSubscribeItemView view = (HeadLineSubscribeItemView)convertView;
		view.setData(this.activity.users.get(position));
		return view;
	}
}
