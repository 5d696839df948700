/*
 * Spaces the expert list rows apart with a fixed top offset.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.miababy.exp.R;

final class ExpertListItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    final SNSHomeExpertListFragment fragment;

    public ExpertListItemDecoration(SNSHomeExpertListFragment fragment, Context context) {
        this.fragment = fragment;
        // Read once, as whole pixels, from the px20 dimension resource.
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.px20);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row, including the first, gets this gap above it and no side or bottom offset.
        outRect.set(0, this.spacing, 0, 0);
    }
}
