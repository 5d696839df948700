/*
 * Click handler for the order list header that opens the order search screen from the given
 * OrderListActivity.
 */
package com.mia.miababy.module.order.list;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class OrderListHeaderClickListener implements View.OnClickListener {
	final OrderListActivity activity;

	OrderListHeaderClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.openOrderSearch(activity);
	}
}
