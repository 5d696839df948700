/*
 * Sets item offsets in the subject detail list by view type. Types 9 and 18 get the given spacing
 * on every side, types 19 and 4 get a 10dp top gap, and all other types get none.
 */
package com.mia.miababy.module.sns.detail;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

/**
 *
 *
 * 构建间距
 */

final class SpacingDecoration extends RecyclerView.ItemDecoration {
    final SubjectDetailActivity activity;
    private int spacing;

    SpacingDecoration(SubjectDetailActivity subjectDetailActivity, int spacing) {
        this.activity = subjectDetailActivity;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The type is read from the list's current adapter, so these numbers must match that
        // adapter's view type values.
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int itemViewType = recyclerView.getAdapter().getItemViewType(childAdapterPosition);
        if (itemViewType == 9 || itemViewType == 18) {
            rect.set(spacing, spacing, spacing, spacing);
            return;
        }
        if (itemViewType == 19 || itemViewType == 4) {
            rect.set(0, DensityUtil.dp2px(10.0f), 0, 0);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }
}
