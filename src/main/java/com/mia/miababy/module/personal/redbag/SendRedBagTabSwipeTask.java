/*
 * Runnable that points RedBagActivity's swipe-back handling at sendRedBagFragment's view pager,
 * which is read when run rather than at construction.
 */
package com.mia.miababy.module.personal.redbag;

final class SendRedBagTabSwipeTask implements Runnable {
    final RedBagActivity activity;

    SendRedBagTabSwipeTask(RedBagActivity redBagActivity) {
        this.activity = redBagActivity;
    }

    @Override
    public final void run() {
        this.activity.setViewPagerForSwipeBack(this.activity.sendRedBagFragment.getViewPager());
    }
}
