/*
 * Fades the activity's title bar in as the app bar collapses. The alpha grows linearly from 0 to
 * 255 over the distance between the header height and the title bar height.
 */
package com.mia.miababy.module.toplist;

import android.support.design.widget.AppBarLayout;

final class TopListAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

	final TopListActivity activity;
	
	TopListAppBarOffsetListener(TopListActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // For example, a 600px header and a 100px title bar give maxOffset 500. An offset of -250
        // then yields 250*255/500 = 127. Offsets of 500 or more give 255.
        int maxOffset = this.activity.headerLayout.getHeight() - this.activity.titleBar.getHeight();
        int alpha = 255;
        // When maxOffset is 0, the division is skipped and alpha stays at full 255.
        if (Math.abs(verticalOffset) < maxOffset && maxOffset != 0) {
            alpha = Math.abs(verticalOffset) * 255 / maxOffset;
        }
        TopListActivity.updateTitleBarAlpha(this.activity, alpha);
    }
}
