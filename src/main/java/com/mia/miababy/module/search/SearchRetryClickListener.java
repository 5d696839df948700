/*
 * Retry button handler that asks the fragment held by the CategorySearchAdapter to reload.
 */
package com.mia.miababy.module.search;

import android.view.View;

final class SearchRetryClickListener implements View.OnClickListener {
	final CategorySearchAdapter adapter;

	SearchRetryClickListener(CategorySearchAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		this.adapter.fragment.reload();
	}
}
