/*
 * RecyclerView decoration that spaces grid items and paints one divider drawable between them.
 * Each item normally reserves the divider's width on its right and its height below; the position
 * checks drop the bottom gap for one set of edge items and the right gap for another, using the
 * span count, item count and, for staggered grids, orientation. Drawing then paints a horizontal
 * strip under every visible child and a vertical strip to its right.
 */
package com.mia.miababy.module.sns.publish.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.mia.miababy.exp.R;

/**
 * Helper class used to add a divider between the entries of an RecyclerView inside a grid layout.
 *
 */
public final class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

    private Drawable divider;

    public GridDividerDecoration(Context context) {
        // The drawable's intrinsic width and height set both the gap sizes and the painted strip
        // sizes.
        divider = context.getResources().getDrawable(R.drawable.divider_camera_piture_grid);
    }

    @Override
    public final void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // 得到列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Span count stays -1 for other layout managers; both position checks then stay false, so
        // such items get both gaps.
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        // 得到条目数
        int listSize = parent.getAdapter().getItemCount();

        boolean isLastLow = false;
        RecyclerView.LayoutManager manager2 = parent.getLayoutManager();
        if (manager2 instanceof GridLayoutManager) {
            // With 10 items and 3 spans the threshold is 10 - 10 % 3 = 9, so only position 9 gets
            // no bottom gap; with 9 items the threshold is 9 and no position matches.
            isLastLow = position >= listSize - (listSize % spanCount);
        } else if (manager2 instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) manager2).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                isLastLow = position >= listSize - (listSize % spanCount);
            } else {
                // Horizontal staggered grids swap the two checks: with 3 spans, positions 2, 5 and
                // 8 lose the bottom gap here.
                isLastLow = (position + 1) % spanCount == 0;
            }
        }
        // An item matching this first check keeps only its right gap, even if it would also match
        // the second check.
        if (isLastLow) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else {
            boolean isLastRow = false;
            RecyclerView.LayoutManager manager3 = parent.getLayoutManager();
            if (manager3 instanceof GridLayoutManager) {
                // Every spanCount-th item, e.g. positions 2, 5 and 8 with 3 spans, gets no right
                // gap.
                isLastRow = (position + 1) % spanCount == 0;
            } else if (manager3 instanceof StaggeredGridLayoutManager) {
                int orientation = ((StaggeredGridLayoutManager) manager3).getOrientation();
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    isLastRow = (position + 1) % spanCount == 0;
                } else {
                    isLastRow = position >= listSize - (listSize % spanCount);
                }
            }

            if (isLastRow) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
            }
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // First pass: a strip of divider height under each child, widened by one divider width so
        // it meets the vertical strip at the corner.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView
                    .getLayoutParams();
            // For a child spanning x 0 to 100 with no margins and a 2 px divider, the strip runs
            // from 0 to 102.
            int left = itemView.getLeft() - params.leftMargin;
            int right = itemView.getRight() + params.rightMargin
                    + divider.getIntrinsicWidth();
            int top = itemView.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

        // Second pass: a strip of divider width right of each child, from its top margin edge to
        // its bottom margin edge.
        childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView
                    .getLayoutParams();
            int top = itemView.getTop() - params.topMargin;
            int bottom = itemView.getBottom() + params.bottomMargin;
            int left = itemView.getRight() + params.rightMargin;
            int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

}
