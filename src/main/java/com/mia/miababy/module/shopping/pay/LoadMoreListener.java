/*
 * Loads the next page of recommended products when the list asks for more, unless the last
 * response set noMoreData.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {
    final PaySuccessActivity activity;

	LoadMoreListener(PaySuccessActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
        if(!activity.noMoreData) {
            activity.loadRecommendProducts();
		}
	}
}
