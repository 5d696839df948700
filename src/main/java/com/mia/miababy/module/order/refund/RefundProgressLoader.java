/*
 * Data holder behind the refund progress screen. load posts the activity's orderId as order_code
 * to the progress query endpoint. It uses a RefundProgressCallback that fills the header and
 * returns the entries. reloadWith reruns the same request and loadMore does nothing, so the list
 * is a single page. The item, failure and finish hooks drive the activity's page view and adapter.
 */
package com.mia.miababy.module.order.refund;

import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.RefundFollowProgress;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class RefundProgressLoader extends DataListHolder {
    final RefundProgressActivity activity;

    RefundProgressLoader(RefundProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void load(RequestCallback callback) {
        // The activity's orderId must be set before load is called, because it is sent as is.
        String orderId = this.activity.orderId;
        RefundProgressCallback progressCallback = new RefundProgressCallback(this.activity, callback);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("order_code", orderId);
        ReturnProductApi.request("/refund/queryProgress/", RefundFollowProgress.class, progressCallback, params);
    }

    @Override
    public final void loadMore(RequestCallback callback) {
    }

    @Override
    protected final void onItemsSet(ArrayList<? extends MYData> items) {
        this.activity.pageView.showContent();
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void reloadWith(RequestCallback callback) {
        this.load(callback);
    }

    @Override
    protected final void onItemsReplaced(ArrayList<? extends MYData> items) {
        this.onItemsSet(items);
    }

    @Override
    protected final void onLoadFailed() {
        this.activity.pageView.showNetworkError();
    }

    @Override
    protected final void onLoadFinished() {
        this.activity.pageView.hideLoading();
    }
}
