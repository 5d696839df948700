/*
 * Shows the scroll-to-top button after row 4 and shows the property view only once the list has
 * scrolled to the target position.
 */
package com.mia.miababy.module.product.list;

import android.view.View;
import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class OutletProductsScrollListener extends SimpleOnScrollListener {
    final OutletProductsActivity activity;

    OutletProductsScrollListener(OutletProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.scrollToTopButton.setVisibility(firstVisibleItem > 4 ? View.VISIBLE : View.GONE);
        // The target position is shifted by the coupon rows at the top of the list, and the view
        // also needs buttons to show.
        boolean show = firstVisibleItem >= this.activity.scrollTargetPosition + this.activity.getCouponRowCount() && this.activity.propertyView.hasButtons();
        this.activity.propertyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
