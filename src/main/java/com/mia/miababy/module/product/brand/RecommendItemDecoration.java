/*
 * Spaces the recommend strip: the first tile gets 10 dp on the left and every tile 10 dp on the
 * right, so tiles sit 10 dp apart with 10 dp at both ends.
 */
package com.mia.miababy.module.product.brand;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

final class RecommendItemDecoration extends RecyclerView.ItemDecoration {
    final BrandHeaderView header;

    RecommendItemDecoration(BrandHeaderView headerView) {
        header = headerView;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position gets no left inset.
        if (position == 0) {
            outRect.left = DensityUtil.dpToPx(10);
        } else {
            outRect.left = 0;
        }
        outRect.right = DensityUtil.dpToPx(10);
    }
}
