/*
 * Sets the spacing around each row of the group search list by looking up that row's view type in
 * the fragment's adapter.
 */
package com.mia.miababy.module.search;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GroupItemDecoration extends RecyclerView.ItemDecoration {
    final int verticalGap;
    final HomeSearchGroupFragment fragment;
    final int horizontalGap;

    /**
     * GAP_MEDIUM becomes the vertical gap and GAP_SMALL becomes the horizontal one.
     */
    GroupItemDecoration(HomeSearchGroupFragment fragment, int GAP_MEDIUM, int GAP_SMALL) {
        this.fragment = fragment;
        this.verticalGap = GAP_MEDIUM;
        this.horizontalGap = GAP_SMALL;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // cases are the item view types of HomeSearchGroupAdapter
        switch (this.fragment.adapter.getItemViewType(position)) {
            case 1:
            case 7:
                    // Item rows of types 1 and 7 get side gaps and a bottom gap, but no top gap.
                    outRect.set(horizontalGap, 0, horizontalGap, verticalGap);
                break;
            case 2:
                // A type 2 row always gets a top gap, and it also gets a bottom gap when the next
                // row is type 1 or 7. For example, a type 2 row followed by a type 7 row gets both
                // gaps.
                if(this.fragment.adapter.getData().size() >= position + 1&&
                        (this.fragment.adapter.getItemViewType(position +1) == 1 ||
                        this.fragment.adapter.getItemViewType(position +1) == 7)){
                    outRect.set(0, verticalGap, 0, verticalGap);
                }else{
                    outRect.set(0, verticalGap, 0, 0);
                }
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                // Types 3 to 6 sit flush; any other type leaves outRect as the RecyclerView passed
                // it.
                outRect.set(0, 0, 0, 0);
                break;

        }
    }
}
