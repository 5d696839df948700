/*
 * Works like the product task, but registers the sns fragment's ViewPager after that tab is shown.
 */
package com.mia.miababy.module.personal.favorite;

final class SnsTabSwipeTask implements Runnable {
    final CollectActivity activity;

    SnsTabSwipeTask(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setViewPagerForSwipeBack(activity.snsFragment.getViewPager());
    }
}
