/*
 * Adds 4 dp of space to the left and the right of every item in the second-kill strip, so
 * neighbouring cells end up 8 dp apart.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    final KidClothesSecondKillView view;

    SpacingItemDecoration(KidClothesSecondKillView view) {
        this.view = view;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(DensityUtil.dpToPx(4), 0, DensityUtil.dpToPx(4), 0);
    }
}
