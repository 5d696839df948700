package com.mia.miababy.module.taskcenter;

import android.support.design.widget.AppBarLayout;

final class TaskCenterAppBarListener implements AppBarLayout.OnOffsetChangedListener {

    final TaskCenterActivity activity;

    TaskCenterAppBarListener(TaskCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fades the header in over the range from half of the collapsing layout's height down to the header's
        // height. Example: 600 and 100 give a range of 200, so an offset of -100 gives alpha 100 *
        // 255 / 200 = 127.
        int rangeHeight = activity.collapsingToolbarLayout.getHeight() / 2 - activity.mHeader.getHeight();
        int alpha = 255;
        // A zero range (which would divide by zero) or a non-positive range gives alpha 255.
        if (!(Math.abs(verticalOffset) >= rangeHeight || rangeHeight == 0)) {
            alpha = Math.abs(verticalOffset) * 255 / rangeHeight;
        }
        activity.updateHeaderAlpha(alpha);
    }
}
