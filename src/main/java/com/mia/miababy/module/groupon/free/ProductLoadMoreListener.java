/*
 * Load-more hook for the product list: requests the activity's stored page unless noMore is set, a
 * flag this code only reads.
 */
package com.mia.miababy.module.groupon.free;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ProductLoadMoreListener implements OnLoadMoreListener {
    final FreeProductListActivity activity;

    ProductLoadMoreListener(final FreeProductListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!this.activity.noMore) {
            this.activity.loadProductPage(this.activity.page);
        }
    }
}
