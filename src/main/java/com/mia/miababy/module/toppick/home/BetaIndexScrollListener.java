/*
 * Forwards every list scroll to the activity's updateTitleAlpha and ignores the scroll arguments,
 * because only the banner's position matters.
 */
package com.mia.miababy.module.toppick.home;

import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class BetaIndexScrollListener extends SimpleOnScrollListener {
    final BetaIndexActivity activity;

    BetaIndexScrollListener(BetaIndexActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.updateTitleAlpha();
    }

}
