/*
 * On click, smoothly scrolls the result activity's product list back to position 0, animating
 * instead of jumping.
 */
package com.mia.miababy.module.search;

import android.view.View;

/**
 * 滚动到顶部的点击事件
 */
final class ScrollToTopClickListener implements View.OnClickListener {
    final ProductSearchResultActivity activity;

    ScrollToTopClickListener(ProductSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.productList.smoothScrollToPosition(0);
    }
}
