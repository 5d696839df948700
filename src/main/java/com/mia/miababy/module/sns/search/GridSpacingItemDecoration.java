/*
 * Adds spacing around the cells of a two-column grid in the product search results. It splits each
 * gap between neighbouring columns so that every cell ends up the same width.
 */
package com.mia.miababy.module.sns.search;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    final MYGroupProductSearchResultFragment fragment;

    /**
     * Fixed at 2 and not set by the constructor, so it must match the grid layout's column count.
     */
    private int spanCount = 2;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(MYGroupProductSearchResultFragment fragment, int spacing) {
        this.fragment = fragment;
        this.spacing = spacing;
        this.includeEdge = true;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 2 columns, even positions are in column 0 and odd positions are in column 1.
        int column = position % spanCount;
        // Split the spacing between neighbouring columns so every cell gets equal width
        if (includeEdge) {
            // Example with spacing 30: column 0 gets left 30 and right 15, and column 1 gets left
            // 15 and right 30. Each cell therefore loses 45 in total, and the gap between the two
            // columns is 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row, positions 0 and 1, gets a top gap; later rows are separated by
            // the bottom gap of the row above.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
