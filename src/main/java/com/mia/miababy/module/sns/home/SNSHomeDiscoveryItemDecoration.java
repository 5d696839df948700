/*
 * Puts a 12dp gap to the left of each item in the list it decorates and adds nothing on the other
 * sides.
 */
package com.mia.miababy.module.sns.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

public final class SNSHomeDiscoveryItemDecoration extends RecyclerView.ItemDecoration {
	
	private final int spacing = DensityUtil.dp2px(12.0f);
	final SNSHomeDiscoveryFragment fragment;
	
	public SNSHomeDiscoveryItemDecoration(SNSHomeDiscoveryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// The first item is inset as well, and no space follows the last one.
		outRect.set(this.spacing, 0, 0, 0);
	}
}
