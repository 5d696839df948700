package com.mia.miababy.module.shop.store;

import android.view.View;
import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

/**
 * Fades the title bar in as the store header scrolls away, and shows the scroll-to-top button once
 * the list is a few rows down.
 */
final class StoreScrollListener extends SimpleOnScrollListener {

	final StoreMainActivity activity;

	StoreScrollListener(StoreMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		activity.updateTitleBarAlpha();
		activity.scrollToTopButton.setVisibility(firstVisibleItem > 4 ? View.VISIBLE : View.GONE);
	}
}
