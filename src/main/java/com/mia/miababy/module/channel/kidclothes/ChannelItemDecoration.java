/*
 * Spaces the rows of the channel's two-column grid. Full-width section rows get no offsets.
 * Recommend products get side padding by column and a bottom gap. It reads the row type from the
 * fragment's adapter and counts rows from the fragment's sections and outlets lists.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

final class ChannelItemDecoration extends RecyclerView.ItemDecoration {
    final KidClothesChannelFragment fragment;

    ChannelItemDecoration(KidClothesChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int type = fragment.adapter.getItemViewType(position);
        // These are the same full-width types that ChannelSpanSizeLookup gives two spans; both
        // lists must change together.
        if (type == 0
                || type == 1
                || type == 4
                || type == 2
                || type == 3
                || type == 5
                || type == 8) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int left,right,bottom;
        bottom = DensityUtil.dp2px(10F);
        int index = position - fragment.sections.size() - fragment.outlets.size() - 1;// position within the two-column recommend grid
        // Example: with 3 sections and 2 outlets, position 6 gives index 0, the left column (12dp
        // outside, 5dp inside), and position 7 gives index 1, the right column.
        if (index % 2 == 0) {//first
            left = DensityUtil.dp2px(12F);
            right = DensityUtil.dp2px(5F);
        } else {//second
            left = DensityUtil.dp2px(5F);
            right = DensityUtil.dp2px(12F);
        }
        // The inner 5dp paddings of two neighbours add up to a 10dp gap between columns, the same
        // as the 10dp gap below each row.
        outRect.set(left, 0, right, bottom);
    }
}
