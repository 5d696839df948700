/*
 * Adds a fixed right-hand gap after each button in the order footer's list, 10 converted by
 * DensityUtil.toDip, whatever the data.
 */
package com.mia.miababy.module.order.list;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

final class OrderButtonSpacingDecoration extends RecyclerView.ItemDecoration {
    private final OrderBottomHolder owner;

    OrderButtonSpacingDecoration(OrderBottomHolder owner) {this.owner = owner;}

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = DensityUtil.toDip(10.0F);
    }
}
