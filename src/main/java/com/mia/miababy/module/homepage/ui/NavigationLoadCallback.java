/*
 * Handles the result of a navigation-tab request for the home tab fragment. On success it shows
 * the tab strip, switches the loading view to content, then applies the navigation style, the tabs
 * and the tab colors, in that order.
 */
package com.mia.miababy.module.homepage.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NavigationTabDTO;

final class NavigationLoadCallback extends ApiCallback {
	final HomeTabFragment homeTabFragment;

    NavigationLoadCallback(HomeTabFragment fragment) {
        homeTabFragment = fragment;
    }

	@Override
	public final void onError(VolleyError error) {
		// A failed refresh keeps tabs that are already loaded on screen; the error appears only
		// while no tabs exist.
		if (this.homeTabFragment.navTabs == null)
			this.homeTabFragment.loadingView.showNetworkError();
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onAlert(BaseDTO alert) {
		// An alert is handled exactly like a network failure.
		onError(null);
	}

	@Override
	public final void onSuccess(BaseDTO dto) {
        NavigationTabDTO navigationTabDTO = (NavigationTabDTO)dto;
		// A detached fragment has no activity, so the result is dropped before any of its views
		// are touched.
		if (this.homeTabFragment.getActivity() == null)
			return;
        this.homeTabFragment.tabLayoutArea.setVisibility(View.VISIBLE);
        this.homeTabFragment.loadingView.showContent();
        this.homeTabFragment.applyNavigationStyle(navigationTabDTO.navigation);
        this.homeTabFragment.updateNavTabs(navigationTabDTO.getTabs());
        this.homeTabFragment.applyTabColors(navigationTabDTO.navigation);
	}
}
