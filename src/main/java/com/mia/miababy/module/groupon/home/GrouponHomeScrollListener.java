/*
 * Reacts to list scrolling by showing the scroll-to-top button past the fifth row and by keeping
 * the fragment's notice view positioned under the tip header while it is visible.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

final class GrouponHomeScrollListener implements AbsListView.OnScrollListener {
	final GrouponHomeFragment fragment;

	GrouponHomeScrollListener(GrouponHomeFragment fragment) {
		this.fragment = fragment;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Shown once the first visible row index is 5 or more.
		this.fragment.scrollToTopView.setVisibility(firstVisibleItem > 4 ? View.VISIBLE : View.GONE);
		if (this.fragment.noticeView != null && this.fragment.noticeView.isShown()) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.fragment.noticeView.getLayoutParams();
			// keep the notice just below the tip header while the header is still near the top
			if (firstVisibleItem < 3) {
				int[] loadingLocations = new int[2];
				this.fragment.loadingView.getLocationOnScreen(loadingLocations);
				
				int[] tipLocations = new int[2];
				this.fragment.tipView.getLocationOnScreen(tipLocations);
				// Both positions are taken on screen so the margin is in loadingView coordinates:
				// tip top at 300, height 40 and loading top at 200 give 140.
				params.topMargin = (tipLocations[1] + this.fragment.tipView.getMeasuredHeight()) - loadingLocations[1];
			} else {
				params.topMargin = 0;
			}
			this.fragment.noticeView.setLayoutParams(params);
		}
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
}
