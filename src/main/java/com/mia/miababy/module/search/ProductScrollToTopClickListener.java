/*
 * Smoothly scrolls the product list back to position 0 when the scroll-to-top view is clicked.
 */
package com.mia.miababy.module.search;

import android.view.View;

final class ProductScrollToTopClickListener implements View.OnClickListener {
	final CategorySearchProductFragment fragment;

	ProductScrollToTopClickListener(CategorySearchProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.productList.smoothScrollToPosition(0);
	}
}
