/*
 * Gives every tag except the first a left offset, so gaps appear only between neighbours.
 */
package com.mia.miababy.module.sns.reputation;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

/**
 * Puts 8dp between the header's tags.
 */
final class TagSpacingDecoration extends RecyclerView.ItemDecoration {
    final ReputationHeaderView headerView;
    private final int spacing = DensityUtil.dp2px(8f);

    TagSpacingDecoration(ReputationHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no offset so the row starts flush; three tags get 0, 8dp and 8dp.
        outRect.set(parent.getChildAdapterPosition(view) == 0 ? 0 : spacing, 0, 0, 0);
    }
}
