/*
 * List adapter for recommended apps. It holds the app list and binds each row to a
 * RecommendAppView, creating one for a new row and reusing a recycled one. setItems does not call
 * notifyDataSetChanged, so callers refresh the list themselves.
 */
package com.mia.miababy.module.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.RecommendApp;

import java.util.ArrayList;

/**
 * 推荐应用列表适配器
 *
 */
public final class RecommendAppAdapter extends BaseAdapter {

	/**
	 * Starts empty, so getCount is 0 before setItems. setItems replaces the reference rather than
	 * copying the list.
	 */
	private ArrayList<RecommendApp> items = new ArrayList<RecommendApp>();
	private Context context;

	public RecommendAppAdapter(Context context) {
		super();
		this.context = context;
	}

	public final ArrayList<RecommendApp> getItems() {
		return items;
	}

	public final void setItems(ArrayList<RecommendApp> items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RecommendAppView itemView = null;
		if (convertView == null) {
			itemView = new RecommendAppView(this.context);
			// The view tags itself, so a recycled convertView's tag is that same RecommendAppView.
			itemView.setTag(itemView);
			convertView = itemView;

		} else {
			itemView = (RecommendAppView) convertView.getTag();
		}
		itemView.setItemData(this.items.get(position));
		// Only row 0 shows the top line: position 0 is visible, position 1 is gone. It is set on
		// every bind because recycled rows keep their old state.
		itemView.setTopLine(position == 0);
		return convertView;
	}
}
