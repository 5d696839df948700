/*
 * Consumes every touch on the view it is set on by returning true, so touches do not fall through.
 */
package com.mia.miababy.module.search;

import android.view.MotionEvent;
import android.view.View;

final class HeaderTouchConsumer implements View.OnTouchListener {
	final SearchHeaderView headerView;

	HeaderTouchConsumer(SearchHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
