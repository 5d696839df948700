/*
 * Spaces the cells of a three-column spu grid by adapter position: every cell gets the same left
 * and bottom offset, and the third column also gets a right offset.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class KidClothesSpuListItemDecoration extends RecyclerView.ItemDecoration {
    final KidClothesSpuListActivity activity;
    /**
     * leftMargin is used for every left offset and also for the right offset of the third column.
     */
    private int leftMargin;
    /**
     * rightMargin is applied as the bottom offset of every cell, not its right edge.
     */
    private int rightMargin;

    public KidClothesSpuListItemDecoration(KidClothesSpuListActivity activity, int leftMargin, int rightMargin) {
        this.activity = activity;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        // Three-column grid: the last column also gets a right offset
        switch (parent.getChildAdapterPosition(view) % 3) {
            case 0:
                rect.set(this.leftMargin, 0, 0, this.rightMargin);
                break;

            case 1:
                rect.set(this.leftMargin, 0, 0, this.rightMargin);
                break;

            case 2:
                // Position 5 gives 5 % 3 = 2, so that cell gets leftMargin on both sides.
                rect.set(this.leftMargin, 0, this.leftMargin, this.rightMargin);
            default:
                break;
        }
    }
}
