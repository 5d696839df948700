/*
 * Pads RecyclerView items according to whether their layout position is even or odd.
 */
package com.mia.miababy.module.personal.member;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

public final class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int spacing = DensityUtil.dpToPx(1.5f);
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Even positions get double spacing on the left and odd ones on the right, so two
        // neighbours meet with spacing + spacing, which matches the outer edges.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.set(spacing * 2 ,  spacing, spacing, spacing);
        } else {
            outRect.set(spacing,  spacing, spacing * 2, spacing);
        }
    }
}
