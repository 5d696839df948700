/*
 * Row renderer that gives MYItemLoading placeholders their own view type and an ItemLoadingView,
 * and leaves every other row to the subclass's getItemView. It learns each row's data through the
 * RequestAdapter passed to bindAdapter; until then every row gets type 0.
 */
package com.mia.miababy.module.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.uiwidget.ItemLoadingView;

public abstract class LoadingItemAdapter extends ItemDelegate {

	/**
	 * Equals getItemViewCount(). With the default count of 1, normal rows use type 0 and the
	 * loading row uses type 1, two types in all. The value is computed while the object is
	 * constructed, before any subclass field is set.
	 */
	private int loadingViewType = getItemViewCount() + 1 - 1;
	protected RequestAdapter adapter;

	@Override
	public final int getViewTypeCount() {
		return getItemViewCount() + 1;
	}

	public abstract View getItemView(int position, boolean first, View convertView);

	@Override
	public final View getView(MYData data, int position, boolean first, boolean last, View convertView, ViewGroup parent) {
		if (getItemType(position) == loadingViewType) {
			if (convertView == null) {
				convertView = new ItemLoadingView(getContext());
				convertView.setBackgroundResource(0);
			}
			// The cast holds because the list view recycles convertView only among rows of the
			// same type.
			ItemLoadingView loadingView = (ItemLoadingView) convertView;
			loadingView.setData((MYItemLoading) data);
			loadingView.subscribeRefreshEvent(getLoadingListener());
		} else {
			convertView = getItemView(position, first, convertView);
		}
		return convertView;
	}

	public final MYData getItemAt(int position) {
		return adapter == null ? null : adapter.getItemData(position);
	}

	@Override
	public final void bindAdapter(RequestAdapter adapter) {
		this.adapter = adapter;
	}

	public int getItemViewCount() {
		return 1;
	}

	@Override
	public final int getItemType(int position) {
		return adapter == null ? super.getItemType(position) : adapter.getItemData(position) instanceof MYItemLoading ? loadingViewType : getExtraItemType(position);
	}

	public int getExtraItemType(int position) {
		return 0;
	}

	public Object getLoadingListener() {
		return null;
	}

	public Context getContext() {
		return null;
	}
}
