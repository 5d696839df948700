/*
 * Spaces only the items whose view type, in the recommend list's adapter, is 2. Other items keep
 * the base implementation's zero offsets. The position modulo 5 picks where the outer edge goes,
 * and top and bottom always use verticalSpacing.
 */
package com.mia.miababy.module.search;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductGridItemDecoration extends RecyclerView.ItemDecoration {
    final ProductSearchFilterActivity activity;
    final int edgeSpacing;
    final int verticalSpacing;
    final int innerSpacing;

    ProductGridItemDecoration(ProductSearchFilterActivity activity, int edgeSpacing, int verticalSpacing, int innerSpacing) {
        this.activity = activity;
        this.edgeSpacing = edgeSpacing;
        this.verticalSpacing = verticalSpacing;
        this.innerSpacing = innerSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildLayoutPosition(view);
        if (activity.recommendRecyclerView.getAdapter() != null && activity.recommendRecyclerView.getAdapter().getItemViewType(pos) == 2) {
            // Position 6 gives remainder 1, so edgeSpacing goes on the left. Position 5 gives
            // remainder 0, so it goes on the right. Position 3 gets innerSpacing on both sides.
            if (pos % 5 == 1) {
                outRect.set(edgeSpacing, verticalSpacing, innerSpacing, verticalSpacing);
            } else if (pos % 5 == 0) {
                outRect.set(innerSpacing, verticalSpacing, edgeSpacing, verticalSpacing);
            } else {
                outRect.set(innerSpacing, verticalSpacing, innerSpacing, verticalSpacing);
            }
        }
    }
}
