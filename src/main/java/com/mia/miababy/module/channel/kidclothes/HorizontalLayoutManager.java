/*
 * Lays out the second-kill strip as a single horizontal row that is not reversed.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mia.commons.ui.DensityUtil;

final class HorizontalLayoutManager extends LinearLayoutManager {

    final KidClothesSecondKillView view;

    HorizontalLayoutManager(KidClothesSecondKillView view, Context context) {
        super(context, HORIZONTAL, false);
        this.view = view;
    }

    /**
     * A child without its own layout params gets a fixed width of 100 dp and a height that wraps
     * its content, so every product cell has the same width.
     */
    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(DensityUtil.dpToPx(100), RecyclerView.LayoutParams.WRAP_CONTENT);
    }
}
