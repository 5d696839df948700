/*
 * Scroll hook that shows the activity's scroll-to-top button once the list is scrolled past its
 * first items.
 */
package com.mia.miababy.module.groupon.free;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductScrollListener extends RecyclerView.OnScrollListener {
    final FreeProductListActivity activity;
    ProductScrollListener(final FreeProductListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Checked on every scroll: when the first visible position is 5 or more the button shows,
        // and at 0 to 4 it is hidden.
        this.activity.scrollToTopButton.setVisibility(this.activity.layoutManager.findFirstVisibleItemPosition() > 4 ? View.VISIBLE : View.GONE);
    }
}
