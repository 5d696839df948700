/*
 * Runnable that passes productReturnFragment's view pager to the activity's
 * setViewPagerForSwipeBack.
 */
package com.mia.miababy.module.order.refund;

final class ViewPagerSetupTask implements Runnable {
    final ReturnListActivity activity;

    ViewPagerSetupTask(ReturnListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.setViewPagerForSwipeBack(this.activity.productReturnFragment.getViewPager());
    }
}
