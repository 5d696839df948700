/*
 * Restarts the exchange-record list from page 1 on pull-to-refresh, and setting page to 1 makes
 * the reply callback clear the old rows first.
 */
package com.mia.miababy.module.personal.member;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class MemberCouponExchangeRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final MemberMiBeanCouponExchangeActivity activity;

    MemberCouponExchangeRefreshListener(MemberMiBeanCouponExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // The refresh is ignored while the activity's loading flag is set, and the reply callback
        // clears that flag as soon as the answer arrives.
        if (activity.loading) {
            return;
        }
        activity.page = 1;
        activity.loadRecords();
    }

}
