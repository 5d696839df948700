/*
 * Turns the app bar's collapse offset into a 0–255 title bar alpha for PlusTopListActivity, and
 * does nothing while the banner image is hidden.
 */
package com.mia.miababy.module.plus.home;

import android.support.design.widget.AppBarLayout;
import android.view.View;

final class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    final PlusTopListActivity activity;

    OffsetChangedListener(PlusTopListActivity plusTopListActivity) { this.activity = plusTopListActivity; }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (this.activity.backgroundImage.getVisibility() == View.GONE) {
            return;
        }
        int totalHeight = this.activity.backgroundImage.getHeight() - this.activity.mHeader.getHeight();
        // For example, an image of 600 px and a header of 100 px give a span of 500, so an offset
        // of -250 yields 250*255/500 = 127; a zero span forces 255 and avoids dividing by zero.
        int alpha = Math.abs(verticalOffset) >= totalHeight || totalHeight == 0 ? 255 :
                (Math.abs(verticalOffset) * 255) / totalHeight;
        this.activity.updateTitleBar(alpha);
    }
}
