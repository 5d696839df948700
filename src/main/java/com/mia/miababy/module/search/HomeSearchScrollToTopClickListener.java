/*
 * Click handler that forwards every tap on its view to the fragment's backToTopAndRefresh, holding
 * that fragment for as long as the listener lives.
 */
package com.mia.miababy.module.search;

import android.view.View;

final class HomeSearchScrollToTopClickListener implements View.OnClickListener {
	private final HomeSearchProductFragment fragment;

	HomeSearchScrollToTopClickListener(HomeSearchProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.backToTopAndRefresh();
	}
}
