/*
 * Shared, stateless touch listener, reached through INSTANCE, whose answer comes from
 * HomeSearchProductActivity.isOutsideTouch; returning true consumes the event so the view does not
 * handle it.
 */
package com.mia.miababy.module.search;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {
	static final View.OnTouchListener INSTANCE = new SearchTouchListener();

	private SearchTouchListener() {
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return HomeSearchProductActivity.isOutsideTouch(event);
	}
}
