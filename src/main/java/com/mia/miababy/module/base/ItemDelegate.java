/*
 * Default row renderer contract for RequestAdapter: one view type, type 0 for every row, and a
 * bindAdapter that does nothing unless a subclass such as LoadingItemAdapter keeps the adapter.
 */
package com.mia.miababy.module.base;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;

public abstract class ItemDelegate {

	public int getViewTypeCount() {
		return 1;
	}

	public abstract View getView(MYData data, int position, boolean first, boolean last, View convertView, ViewGroup parent);

	public void bindAdapter(RequestAdapter adapter) {
	}

	public int getItemType(int position) {
		return 0;
	}
}
