/*
 * Closes the screen hosting the search header when its back control is clicked, but only if the
 * header's context is an Activity; otherwise the click does nothing.
 */
package com.mia.miababy.module.search;

import android.app.Activity;
import android.view.View;

final class HeaderBackClickListener implements View.OnClickListener {
	final SearchHeaderView headerView;

	HeaderBackClickListener(SearchHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public final void onClick(View v) {
		if (headerView.getContext() instanceof Activity) {
			((Activity) headerView.getContext()).finish();
		}
	}
}
