/*
 * Sets item offsets for the exchange grid. The first three positions are left untouched and
 * position 3 gets a 10dp bottom gap. Every later cell gets 3dp margins whose horizontal split
 * depends on whether its position is even or odd.
 */
package com.mia.miababy.module.taskcenter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
	private final int smallSpacing = DensityUtil.dp2px(3.0f);
	private final int largeSpacing = DensityUtil.dp2px(10.0f);

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildLayoutPosition(view);
		if (position < 3) {
			return;
		}

		if (position == 3) {
			outRect.set(0, 0, 0, this.largeSpacing);
		} else {
			// Even positions such as 4 get 0 left and 3dp right; odd positions such as 5 get 3dp
			// left and 6dp right.
			if (position % 2 == 0) {
				outRect.set(0, this.smallSpacing, this.smallSpacing, this.smallSpacing);
			} else {
				outRect.set(this.smallSpacing, this.smallSpacing, this.smallSpacing * 2, this.smallSpacing);
			}
		}
	}
}
