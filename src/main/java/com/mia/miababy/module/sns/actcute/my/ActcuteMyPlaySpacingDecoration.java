/*
 * Splits a fixed spacing between the columns of a two-span staggered grid so that the outer edges
 * and the gap between the columns come out equal, and adds the spacing above the first row and
 * below every cell.
 */
package com.mia.miababy.module.sns.actcute.my;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public final class ActcuteMyPlaySpacingDecoration extends RecyclerView.ItemDecoration {

    final ActcuteMyPlayFragment fragment;
    private int spacing;
    private int spanCount = 2;
    private boolean leftEdgeFirst;

    public ActcuteMyPlaySpacingDecoration(ActcuteMyPlayFragment fragment, int spacing) {
        this.fragment =  fragment;
        this.spacing = spacing;
        this.leftEdgeFirst = true;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) ;
        // The span index comes from the staggered layout params, so this only works with a
        // StaggeredGridLayoutManager.
        int column = ((StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams()).getSpanIndex();
        if (this.leftEdgeFirst) {
            // With spacing 10 and two spans, column 0 gets left 10 and right 5, and column 1 gets
            // left 5 and right 10, so both edges and the middle gap (5+5) are 10.
            outRect.left = this.spacing - column * this.spacing / spanCount;
            outRect.right = (column + 1) * this.spacing / spanCount;
            // Positions 0 and 1 form the first row and are the only cells that get top spacing.
            if (position < spanCount) {
                outRect.top = this.spacing;
            }
            outRect.bottom = this.spacing;
        } else {
            outRect.left = column * this.spacing / spanCount;
            outRect.right = this.spacing - (column + 1) * this.spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = this.spacing;
            }
        }
    }
}
