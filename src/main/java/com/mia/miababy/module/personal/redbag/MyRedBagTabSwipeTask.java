/*
 * Runnable that points RedBagActivity's swipe-back handling at myRedBagFragment's view pager,
 * which is read when run rather than at construction.
 */
package com.mia.miababy.module.personal.redbag;

final class MyRedBagTabSwipeTask implements Runnable {
    final RedBagActivity activity;

    MyRedBagTabSwipeTask(RedBagActivity redBagActivity) {
        this.activity = redBagActivity;
    }

    @Override
    public final void run() {
        this.activity.setViewPagerForSwipeBack(this.activity.myRedBagFragment.getViewPager());
    }
}
