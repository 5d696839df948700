/*
 * Shows the floating city bar, and masks the header's city view, while the list is scrolled a
 * little past the top but not deep into it.
 */
package com.mia.miababy.module.virtualservice.home;

import android.view.View;
import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class ServiceHomeScrollListener extends SimpleOnScrollListener {

	final ServiceHomeFragment fragment;
	private boolean scrolledDown;

	ServiceHomeScrollListener(ServiceHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (view.getChildCount() == 0) {
			return;
		}

		final boolean isNotTopOfListView = firstVisibleItem > 0 || view.getChildAt(0).getTop() < 0;

		// scrolledDown latches once the first visible item passes index 4 and clears only when the
		// list is back exactly at the top. Scrolling to item 5 hides the float, and coming back to
		// item 2 keeps it hidden.
		scrolledDown = firstVisibleItem == 0 && view.getChildAt(0).getTop() == 0 ? false : (scrolledDown || firstVisibleItem > 4);
		
		final boolean inCityRange = isNotTopOfListView && !scrolledDown;

		fragment.headerCityView.setMaskVisible(inCityRange);
		fragment.floatCityView.setVisibility(inCityRange ? View.VISIBLE : View.GONE);
	}
}
