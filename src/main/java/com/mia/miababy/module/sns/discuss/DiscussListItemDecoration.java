/*
 * Adds a 10 dp gap under the banner row (view type 1) and no offsets for topic rows. It asks the
 * adapter for each child's type.
 */
package com.mia.miababy.module.sns.discuss;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

final class DiscussListItemDecoration extends RecyclerView.ItemDecoration {
    final SNSDiscussListFragment fragment;
    private int spacing;

    DiscussListItemDecoration(SNSDiscussListFragment fragment) {
        // Converted to pixels once, for the device density.
        this.spacing = DensityUtil.dpToPx(10f);
        this.fragment = fragment;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildLayoutPosition(view);
        int itemViewType = this.fragment.listAdapter.getItemViewType(pos);
        if (itemViewType == 1) {
            outRect.set(0, 0, 0, this.spacing);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
