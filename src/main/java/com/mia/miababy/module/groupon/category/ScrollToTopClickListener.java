/*
 * Jumps the product list back to its first position when the scroll-to-top button is tapped.
 */
package com.mia.miababy.module.groupon.category;

import android.view.View;

final class ScrollToTopClickListener implements View.OnClickListener {

    final GrouponCategoryFragment fragment;

    ScrollToTopClickListener(GrouponCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.listView.getRefreshableView().setSelection(0);
    }
}
