/*
 * Gives every subject cell the same fixed offsets: 5dp on the left and right, 10dp above and none
 * below. Both values are converted to pixels once, when the decoration is built, and
 * getItemOffsets returns them unchanged for every view.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

final class ActcuteSubjectItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalMargin = DensityUtil.dp2px(5.0f);
    private int topMargin = DensityUtil.dp2px(10.0f);
    final ActcuteSubjectFragment fragment;

    ActcuteSubjectItemDecoration(ActcuteSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(this.horizontalMargin, this.topMargin, this.horizontalMargin, 0);
    }

}
