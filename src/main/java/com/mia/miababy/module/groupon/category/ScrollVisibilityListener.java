/*
 * Shows the scroll-to-top button only after the product list has scrolled past its first few
 * positions.
 */
package com.mia.miababy.module.groupon.category;

import android.view.View;
import android.widget.AbsListView;

final class ScrollVisibilityListener implements AbsListView.OnScrollListener {

    final GrouponCategoryFragment fragment;

    ScrollVisibilityListener(GrouponCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem counts list positions, header views included, so the button appears
        // from index 3 onward and hides at 0 to 2.
        this.fragment.scrollToTopView.setVisibility(firstVisibleItem > 2 ? View.VISIBLE : View.GONE);
    }
}
