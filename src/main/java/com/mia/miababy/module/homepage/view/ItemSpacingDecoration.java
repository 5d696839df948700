/*
 * Adds spacing only around NewRecommendBaseView items in a two-span staggered grid, using the px20
 * dimension. Each such item gets a full bottom gap. An item in an even span gets the full gap on
 * its left and half on its right, and an item in an odd span gets the reverse. For example, with
 * spacing 20 the outer edges get 20 and the two halves in the middle add up to 20. Other views
 * keep zero offsets.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendBaseView;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public ItemSpacingDecoration(Context context) {
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.px20);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (view instanceof NewRecommendBaseView) {
            // The cast expects the view to be laid out by a StaggeredGridLayoutManager.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            rect.bottom = this.spacing;
            if (layoutParams.getSpanIndex() % 2 == 0) {
                rect.left = this.spacing;
                // Integer division rounds down, so an odd spacing of 21 gives 10 on each inner
                // side.
                rect.right = this.spacing / 2;
                return;
            }
            rect.left = this.spacing / 2;
            rect.right = this.spacing;
        }
    }
}
