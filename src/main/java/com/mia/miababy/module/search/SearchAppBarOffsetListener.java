/*
 * App bar offset listener that keeps a reference to the search activity it was created for.
 */
package com.mia.miababy.module.search;

import android.support.design.widget.AppBarLayout;

final class SearchAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
	final HomeSearchProductActivity activity;

	SearchAppBarOffsetListener(HomeSearchProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
	}
}
