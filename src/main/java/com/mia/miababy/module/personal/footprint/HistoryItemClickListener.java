/*
 * Opens the product detail page for a tapped history row, reading the record from the activity's
 * list by position.
 */
package com.mia.miababy.module.personal.footprint;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.utils.ActivityNavigator;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	final ProductBrowserHistoryActivity activity;

	HistoryItemClickListener(ProductBrowserHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Positions from the pull-to-refresh list include header views, so subtracting them maps
		// the click to an index in historyList; for example, one header and position 1 give index
		// 0.
		ProductHistory ph = activity.historyList.get(position - activity.listView.getHeaderViewsCount());
		ActivityNavigator.openProductDetailById(activity, ph.getId());
	}
}
