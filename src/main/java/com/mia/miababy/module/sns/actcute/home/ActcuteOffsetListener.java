/*
 * Maps the app-bar collapse offset to a header alpha from 0 to 255, rising linearly over the title
 * bar's height.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.support.design.widget.AppBarLayout;

/**
 * 列表头部偏移监听，修改mHeader透明度
 */

final class ActcuteOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final ActcuteIndexActivity activity;

    ActcuteOffsetListener(ActcuteIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

        final int heightOfHeaderWithOutGap = activity.mHeader.getHeight();
        final int alpha;
        // Example: header 150px and offset -75 give 75 * 255 / 150 = 127. A height of 0, before
        // layout, gives 255 and avoids dividing by zero.
        if (Math.abs(offset) >= heightOfHeaderWithOutGap ||heightOfHeaderWithOutGap == 0){
            alpha = 255;
        } else {
            alpha = Math.abs(offset) * 255 / heightOfHeaderWithOutGap;
        }
        activity.updateHeaderAlpha(alpha);
    }
}
