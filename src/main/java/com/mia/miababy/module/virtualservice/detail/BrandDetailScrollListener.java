/*
 * On each scroll of the brand detail list, passes the first visible item index to the activity's
 * updateHeaderAlpha. The other scroll callbacks keep SimpleOnScrollListener's behavior.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class BrandDetailScrollListener extends SimpleOnScrollListener {
    final ServiceBrandDetailActivity activity;

    BrandDetailScrollListener(ServiceBrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.updateHeaderAlpha(firstVisibleItem);
    }
}
