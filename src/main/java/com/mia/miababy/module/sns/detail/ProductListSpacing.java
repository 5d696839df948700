/*
 * Gives every item in the bought-product list the same 2.5dp inset on all four sides.
 */
package com.mia.miababy.module.sns.detail;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

public final class ProductListSpacing extends RecyclerView.ItemDecoration {

    private int spacing = DensityUtil.dp2px(2.5f);
    final BoughtProductListView list;

    public ProductListSpacing(BoughtProductListView list) {
        this.list = list;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Insets add up between neighbours, so two adjacent items end up 5dp apart while the list
        // edges get 2.5dp.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
