/*
 * Adds equal spacing on all four sides of each list item, except the header at position 0 on the
 * special tab, which gets no inset.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.miababy.exp.R;

final class ChannelItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    final MYGroupChannelFragment fragment;

    public ChannelItemDecoration(MYGroupChannelFragment fragment ,Context context) {
        this.fragment = fragment;
        // The px10 dimension resolved once to whole pixels; every side of an item gets this
        // amount, so two neighbouring items end up twice this far apart.
        spacing = context.getResources().getDimensionPixelSize(R.dimen.px10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        if(fragment.isSpecialTab() && position == 0){
            outRect.set(0, 0, 0, 0);
        }else {
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }
}
