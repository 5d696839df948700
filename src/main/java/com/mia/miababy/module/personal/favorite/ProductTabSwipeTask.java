/*
 * Posted by CollectActivity after it shows the product tab, to register that fragment's ViewPager
 * for swipe-back.
 */
package com.mia.miababy.module.personal.favorite;

final class ProductTabSwipeTask implements Runnable {
    final CollectActivity activity;

    ProductTabSwipeTask(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setViewPagerForSwipeBack(activity.productFragment.getViewPager());
    }
}
