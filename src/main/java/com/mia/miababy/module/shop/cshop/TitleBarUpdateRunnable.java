package com.mia.miababy.module.shop.cshop;

/**
 * Wraps the activity's updateTitleBar so it can be posted to run later.
 */
final class TitleBarUpdateRunnable implements Runnable{
    final ShopMainActivity activity;

    TitleBarUpdateRunnable(ShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.updateTitleBar();
    }
}
