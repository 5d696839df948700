/*
 * Gives every item the same offset on all four sides. Two neighbouring items are therefore
 * separated by twice that value, while the list edges get it once.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.miababy.exp.R;

/**
 * 统一间距
 */
public final class UniformSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public UniformSpacingDecoration(Context context) {
        // The pixel size is read once here, so a later resource change does not affect an existing
        // decoration.
        spacing = context.getResources().getDimensionPixelSize(R.dimen.px10);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
