/*
 * Loads more growth tips toward whichever end the list was scrolled. Exactly one of firstDay and
 * lastDay is set as the paging anchor and the other emptied before loadTips runs; once that end
 * has been reached, nothing is requested.
 */
package com.mia.miababy.module.yuer.home;

final class StandardTipsLoadMoreListener implements LoadMoreListener {
    final GrowthCycleStandardActivity activity;

    StandardTipsLoadMoreListener(GrowthCycleStandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void loadMore(boolean towardTop) {
        if (towardTop) {
            if (!this.activity.topReached) {
                this.activity.firstDay = this.activity.adapter.getFirstDay();
                this.activity.lastDay = "";
            } else {
                return;
            }
        } else if (!this.activity.bottomReached) {
            this.activity.firstDay = "";
            this.activity.lastDay = this.activity.adapter.getLastDay();
        } else {
            return;
        }
        this.activity.loadTips();
    }
}
