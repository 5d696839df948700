/*
 * Gives every cell of the horizontal goods strip a 10dp gap on the left and 9dp above and below,
 * with nothing on the right.
 */
package com.mia.miababy.module.personal.member;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

public final class MemberMibeanGoodsSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int verticalSpacing = DensityUtil.dpToPx(9.0f);
    private final int horizontalSpacing = DensityUtil.dpToPx(10.0f);

    final MemberMibeanGoodsSectionView parent;

    public MemberMibeanGoodsSpaceDecoration(MemberMibeanGoodsSectionView goodsSectionView) {
        this.parent = goodsSectionView;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no right offset, neighbours are separated by exactly one left gap, and the last
        // cell ends flush with the edge of the list.
        outRect.set(this.horizontalSpacing, this.verticalSpacing, 0, this.verticalSpacing);
    }
}
