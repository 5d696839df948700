/*
 * Posted work that moves the home tab fragment's pager to tabIndex, which the constructor always
 * sets to 0, the first page.
 */
package com.mia.miababy.module.homepage.ui;

final class TabSwitchRunnable
        implements Runnable {
    final HomeTabFragment homeTabFragment;
    final int tabIndex;

    TabSwitchRunnable(HomeTabFragment fragment) {
        homeTabFragment = fragment;
        tabIndex = 0;
    }

    @Override
    public final void run() {
        homeTabFragment.pager.setCurrentItem(tabIndex);
    }
}
