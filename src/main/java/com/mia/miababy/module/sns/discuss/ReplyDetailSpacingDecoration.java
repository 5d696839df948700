/*
 * Puts a 7dp gap above the item at layout position 1 in the reply-detail list and no offset around
 * any other item.
 */
package com.mia.miababy.module.sns.discuss;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

final class ReplyDetailSpacingDecoration extends RecyclerView.ItemDecoration {

	final SNSDiscussReplyDetailActivity activity;
	/**
	 * Converted to pixels once, when the decoration is built.
	 */
	private int topOffset = DensityUtil.dipToPx(7f);

	ReplyDetailSpacingDecoration(SNSDiscussReplyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (parent.getChildLayoutPosition(view) == 1) {
			outRect.set(0, topOffset, 0, 0);
		} else {
			outRect.set(0, 0, 0, 0);
		}
	}
}
