/*
 * Adds a 10 dp gap above the reply title row (type 6) and the related topics heading (type 9), and
 * no gap above any other row. It asks the activity's adapter for each child's type, so
 * activity.adapter must be set before the list lays out.
 */
package com.mia.miababy.module.sns.discuss;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

	private final SNSDiscussDetailActivity activity;
	private int spacing = DensityUtil.dpToPx(10.0F);

	ItemOffsetDecoration(SNSDiscussDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int index = parent.getChildLayoutPosition(view);
		int viewType = activity.adapter.getItemViewType(index);
		if (viewType == 6 || viewType == 9) {
			outRect.set(0, spacing, 0, 0);
		} else {
			outRect.set(0, 0, 0, 0);
		}
	}
}
