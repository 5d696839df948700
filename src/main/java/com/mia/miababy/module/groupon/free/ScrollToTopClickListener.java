/*
 * Click handler for the scroll-to-top button that smoothly scrolls the product RecyclerView back
 * to its first item.
 */
package com.mia.miababy.module.groupon.free;

import android.view.View;

final class ScrollToTopClickListener implements View.OnClickListener {
    final FreeProductListActivity activity;
    ScrollToTopClickListener(final FreeProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.recyclerView.getRefreshableView().smoothScrollToPosition(0);
    }
}
