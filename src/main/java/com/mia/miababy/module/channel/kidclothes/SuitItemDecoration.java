/*
 * Puts a 4dp margin on both sides of every suit strip cell, so neighbours sit 8dp apart.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

final class SuitItemDecoration extends RecyclerView.ItemDecoration {
    final KidClothesSuitView suitView;

    SuitItemDecoration(KidClothesSuitView suitView) {
        this.suitView = suitView;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(DensityUtil.dp2px(4F), 0, DensityUtil.dp2px(4F), 0);
    }
}
