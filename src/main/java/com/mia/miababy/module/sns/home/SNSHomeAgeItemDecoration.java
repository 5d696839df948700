/*
 * Sets the spacing around each row of the age home grid, keyed on the view type the fragment's
 * adapter reports for the row's position.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

final class SNSHomeAgeItemDecoration extends RecyclerView.ItemDecoration {

	final SNSHomeAgeFragment fragment;
	/**
	 * Pixel size of R.dimen.px10. It pads subject cells and sits below the moms title.
	 */
	private int smallSpacing;
	private final int topSpacing;

	public SNSHomeAgeItemDecoration(SNSHomeAgeFragment fragment, Context context) {
		this.fragment = fragment;

		this.smallSpacing = context.getResources().getDimensionPixelSize(R.dimen.px10);
		this.topSpacing = DensityUtil.dp2px(8.0f);
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		int viewType = this.fragment.adapter.getItemViewType(position);
		// Banner, tips, knowledge title and expert rows get only the 8dp top gap. Header (0) and
		// knowledge items (3) fall through to zero offsets.
		if (viewType == 8 || viewType == 1 || viewType == 2 || viewType == 4) {
			outRect.set(0, this.topSpacing, 0, 0);
		} else if (viewType == 5) {
			outRect.set(0, this.topSpacing, 0, this.smallSpacing);
		} else if (viewType == 6 || viewType == 7) {
			// Subject cells get the small gap on all four sides, so two neighbouring columns sit
			// two gaps apart.
			outRect.set(this.smallSpacing, this.smallSpacing, this.smallSpacing, this.smallSpacing);
		} else {
			outRect.set(0, 0, 0, 0);
		}
	}
}
