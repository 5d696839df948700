/*
 * Reloads similar goods on pull-to-refresh. A pull made while a request is pending is ignored by
 * the activity's isLoading guard.
 */
package com.mia.miababy.module.product.list.similar;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class SimilarRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final SimilarGoodsActivity activity;

    SimilarRefreshListener(SimilarGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        activity.loadSimilarGoods();
    }
}
