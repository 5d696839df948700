/*
 * Receives the discovery screen's navigation tabs. On data it shows the content and passes navList
 * to the fragment; on an error or an alert it shows the network error, but only if no tabs are
 * loaded yet.
 */
package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupNavigationTabDTO;

final class SNSHomeDiscoveryNavCallback extends ApiCallback {
	
	final SNSHomeDiscoveryFragment fragment;
	
	SNSHomeDiscoveryNavCallback(SNSHomeDiscoveryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onError(VolleyError err) {
		// Tabs that are already loaded stay on screen after a failed refresh.
		if (this.fragment.navigationTabs == null) {
			this.fragment.loadingView.showNetworkError();
		}
	}

	@Override
	protected final boolean shouldShowError() {
		// Turns off the base class's error display, since onError gives its own feedback.
		return false;
	}

	@Override
	public final void onAlert(BaseDTO msgDto) {
		// An alert is handled the same way as an error that has no VolleyError.
		this.onError(null);
	}

	@Override
	public final void onData(BaseDTO dto) {
		MYGroupNavigationTabDTO data = (MYGroupNavigationTabDTO) dto;
		// A detached fragment has no activity, so a response that arrives after detaching is
		// dropped.
		if (this.fragment.getActivity() != null) {
			this.fragment.loadingView.showContent();
			SNSHomeDiscoveryFragment.updateNavigationTabs(this.fragment, data.content.navList);
		}
	}
}
