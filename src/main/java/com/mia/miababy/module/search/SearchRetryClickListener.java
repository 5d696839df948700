package com.mia.miababy.module.search;

import android.view.View;

/**
 * Retry taps reload the fragment reached through the adapter's fragment field.
 */
final class SearchRetryClickListener implements View.OnClickListener {
	final CategorySearchAdapter listener;

	SearchRetryClickListener(CategorySearchAdapter listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		this.listener.fragment.reload();
	}
}
