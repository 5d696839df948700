/*
 * Click handler that opens the URL or scheme stored in the clicked view's tag through
 * ActivityNavigator.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class SearchTagClickListener implements View.OnClickListener {
	private final HomeSearchProductActivity activity;

	SearchTagClickListener(HomeSearchProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// A set tag must be a String; a missing tag passes null to the navigator.
		String url = (v.getTag() != null) ? String.class.cast(v.getTag()) : null;
		ActivityNavigator.openUrlOrScheme(this.activity, url);
	}
}
