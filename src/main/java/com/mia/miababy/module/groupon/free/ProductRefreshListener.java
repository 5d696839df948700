/*
 * Pull-to-refresh hook that restarts the product screen by calling loadProducts, the coupon
 * request, rather than requesting a product page.
 */
package com.mia.miababy.module.groupon.free;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ProductRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final FreeProductListActivity activity;
    ProductRefreshListener(final FreeProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(final PullToRefreshBase refreshView) {
        this.activity.loadProducts();
    }
}
