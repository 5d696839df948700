/*
 * Asks the fragment's data loader for more recommended products when the list requests another
 * page.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class MyMiaLoadMoreListener implements OnLoadMoreListener {

    final MyMiaFragment fragment;

    MyMiaLoadMoreListener(MyMiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.dataLoader.loadRecommendProducts();
    }
}
