/*
 * Keeps TabLayout typefaces in step with selection by passing true for the newly selected tab and
 * false for the one left; reselecting a tab changes nothing.
 */
package com.mia.miababy.module.plus.home;

import android.support.design.widget.TabLayout;

final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final PlusTopListActivity activity;

    TabSelectedListener(PlusTopListActivity plusTopListActivity) { this.activity = plusTopListActivity; }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        PlusTopListActivity.updateTabTypeface(tab, true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        PlusTopListActivity.updateTabTypeface(tab, false);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
}
