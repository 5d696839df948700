/*
 * Click listener that moves the home fragment's refreshable list back to its first item, position
 * 0.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

final class ScrollToTopClickListener implements View.OnClickListener {
    final GrouponHomeFragment fragment;

    ScrollToTopClickListener(GrouponHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.listView.getRefreshableView().setSelection(0);
    }
}
