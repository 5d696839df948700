/*
 * Forwards the list's load-more event to the exchange-record activity's loadRecords, whose reply
 * callback advances the shared page counter after each non-empty page.
 */
package com.mia.miababy.module.personal.member;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class MemberCouponExchangeLoadMoreListener implements OnLoadMoreListener {

    final MemberMiBeanCouponExchangeActivity activity;

    MemberCouponExchangeLoadMoreListener(MemberMiBeanCouponExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadRecords();
    }

}
