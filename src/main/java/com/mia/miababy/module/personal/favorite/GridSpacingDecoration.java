/*
 * Puts the same spacing around every item of a CollectFragment list: 5 dp left and right, 10 dp
 * above, and nothing below.
 */
package com.mia.miababy.module.personal.favorite;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
	final CollectFragment fragment;
	private int horizontalSpacing;
	private int verticalSpacing;
	GridSpacingDecoration(CollectFragment fragment) {
		this.fragment = fragment;
		// Both values are converted to pixels once here, because item offsets are given in pixels.
		this.horizontalSpacing = DensityUtil.dpToPx(5f);
		this.verticalSpacing = DensityUtil.dpToPx(10f);
	}
	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Since each item gets 5 dp on both sides, two side-by-side items end up 10 dp apart.
		outRect.set(this.horizontalSpacing, this.verticalSpacing, this.horizontalSpacing, 0);
	}
}
