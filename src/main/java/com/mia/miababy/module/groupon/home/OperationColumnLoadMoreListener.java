/*
 * Load-more hook for GrouponOperationColumnActivity's list. When the list asks for more, it
 * requests the activity's next page, pageNo, unless noMoreData is set.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class OperationColumnLoadMoreListener implements OnLoadMoreListener {

    final GrouponOperationColumnActivity activity;

    OperationColumnLoadMoreListener(GrouponOperationColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // noMoreData is set by ProductListRequestCallback after an empty or missing page.
        if(!this.activity.noMoreData) {
            this.activity.loadPage(this.activity.pageNo);
        }
    }
}
