/*
 * Adds a 10dp gap above every item of the trial list RecyclerView by setting only the top offset
 * and leaving the left, right and bottom offsets at zero.
 */
package com.mia.miababy.module.trial.mytrial;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

/**
 * RecyclerView item 间隔
 */
final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    final MyTrialListFragment fragment;
    /**
     * Converted from 10dp to pixels once for each decoration instance, when it is constructed.
     */
    private int spacing = DensityUtil.dpToPx(10.0F);

    ItemSpacingDecoration(MyTrialListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, spacing, 0, 0);
    }
}
