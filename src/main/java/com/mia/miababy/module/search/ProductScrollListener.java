/*
 * Pages the category product list and hides or shows its filter bar: near the end it loads
 * fragment.page, and scroll distance gathered in scrollOffset calls animateFilterBar once it
 * passes the filter layout's height.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductScrollListener extends RecyclerView.OnScrollListener {
	final CategorySearchProductFragment fragment;

	ProductScrollListener(CategorySearchProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		// Within 4 items of the end, fragment.page is requested only while noMoreData is false.
		if (recyclerView.getAdapter().getItemCount() - fragment.layoutManager.findLastVisibleItemPosition() <= 4) {
			if (!fragment.noMoreData) {
				fragment.loadPage(fragment.page);
			}
		}
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// The scroll-to-top view appears once the first visible position passes 4.
		fragment.scrollToTopView.setVisibility(fragment.layoutManager.findFirstVisibleItemPosition() > 4 ? View.VISIBLE : View.GONE);

		// Scrolling the way that matches the bar's state resets the total; with the bar shown and
		// a 120 px filter layout, downward scrolls of 70 and 60 reach 130 and call
		// animateFilterBar(true).
		boolean isDir = fragment.filterBarHidden && dy > 0
				|| !fragment.filterBarHidden && dy < 0;

		if (isDir) {
			fragment.scrollOffset = 0;
		} else {
			fragment.scrollOffset += dy;
			fragment.filterHeight = ((CategorySearchResultActivity) fragment.getActivity())
					.filterLayout.getHeight();
			if (fragment.scrollOffset > fragment.filterHeight) {
				fragment.animateFilterBar(true);
			} else if (fragment.scrollOffset < -fragment.filterHeight) {
				fragment.animateFilterBar(false);
			}
		}
	}
}
