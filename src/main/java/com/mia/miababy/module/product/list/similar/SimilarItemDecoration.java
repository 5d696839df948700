/*
 * Adds spacing around product cells in the two-column similar-goods grid.
 */
package com.mia.miababy.module.product.list.similar;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SimilarItemDecoration extends RecyclerView.ItemDecoration {

    final SimilarGoodsActivity activity;

    SimilarItemDecoration(SimilarGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);

        // Positions 0 and 1 get no offset because they normally hold the full-width top and title
        // rows. Even positions get spacing on the right and odd ones on the left, so each column
        // gap is 2 × spacing, which is 3dp.
        if (position >= 2) {
            if (position % 2 == 0) {
                outRect.set(0, activity.spacing, activity.spacing, activity.spacing);
            } else {
                outRect.set(activity.spacing, activity.spacing, 0, activity.spacing);
            }
        }
    }
}
