/*
 * Adds spacing around subject grid items: 5dp on the left and right and 10dp on top, converted to
 * pixels once in the constructor. It looks up each child's item in fragment.items by layout
 * position, and draft items get no offsets.
 */
package com.mia.miababy.module.personal.profile;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.miababy.api.PublishDraft;
import com.mia.commons.ui.DensityUtil;

final class SubjectItemDecoration extends RecyclerView.ItemDecoration {

    private final UserSpaceSubjectFragment fragment;

    private int horizontalSpacing;
    private int verticalSpacing;

    SubjectItemDecoration(UserSpaceSubjectFragment fragment){
        this.horizontalSpacing = DensityUtil.dp2px(5.0F);
        this.verticalSpacing = DensityUtil.dp2px(10.0F);
        this.fragment = fragment;
    }

    @Override
    public final void getItemOffsets(Rect rect, View v, RecyclerView parent, RecyclerView.State s) {
        // The layout position is used directly as an index into fragment.items, so that list must
        // match the adapter's positions.
        int itemPosition = parent.getChildLayoutPosition(v);
        Object item = this.fragment.items.get(itemPosition);
        //发布失败不需要空隙
        if (!(item instanceof PublishDraft)) {
            // Bottom spacing is 0, so the vertical gap between rows comes only from the next
            // item's 10dp top offset.
            rect.set(this.horizontalSpacing, this.verticalSpacing, this.horizontalSpacing, 0);
        }
    }
}
