/*
 * Scroll listener for the product list. It hides the Koubei popup as soon as scrolling starts,
 * expands the app bar again once a scroll-to-top ends, and shows or hides the back-to-top button.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SearchScrollListener extends RecyclerView.OnScrollListener {
	final HomeSearchProductFragment fragment;

	SearchScrollListener(HomeSearchProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		if (newState != RecyclerView.SCROLL_STATE_IDLE && this.fragment.getActivity() instanceof HomeSearchProductActivity) {
			((HomeSearchProductActivity) this.fragment.getActivity()).dismissKoubeiPopup();
		}
		// Expands only when the first visible item is 0, the list is idle and isScrollingToTop was
		// set; clearing the flag stops later idle states at the top from expanding it again.
		int offset = this.fragment.gridLayoutManager.findFirstVisibleItemPosition();
		if (offset == 0 && newState == RecyclerView.SCROLL_STATE_IDLE && this.fragment.isScrollingToTop) {
			this.fragment.isScrollingToTop = false;
			if (this.fragment.getActivity() instanceof HomeSearchProductActivity) {
				((HomeSearchProductActivity) this.fragment.getActivity()).expandAppBar();
			}
		}
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// The button appears once the first visible position is above 4: position 5 shows it,
		// position 4 hides it.
		this.fragment.scrollToTopView.setVisibility(this.fragment.gridLayoutManager.findFirstVisibleItemPosition() > 4 ? View.VISIBLE : View.GONE);
	}
}
