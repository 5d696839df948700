/*
 * Item decoration that adds the same number of pixels on all four sides of every item, so
 * neighbouring items end up twice that far apart.
 */
package com.mia.miababy.module.search;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SearchSpacingDecoration extends RecyclerView.ItemDecoration {
	final HomeSearchProductAdapter adapter;
	final int space;

	SearchSpacingDecoration(HomeSearchProductAdapter adapter, int space) {
		this.adapter = adapter;
		this.space = space;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(this.space, this.space, this.space, this.space);
	}
}
