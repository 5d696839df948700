/*
 * Handles the request that loads return shipping info for ReturnExpressInfoActivity, working
 * directly on that activity's package-visible fields. onStart hides the loading view and enables
 * the header's right button. onError disables that button again and shows the network error page.
 * onSuccess stores the content on the activity and shows the notice row only when the notice has
 * text. When login is required, the activity is registered as the login target.
 */
package com.mia.miababy.module.order.refund;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReturnExpressInfoContent;
import com.mia.miababy.utils.EventBusProxy;

final class ExpressInfoCallback extends ApiCallback<ReturnExpressInfoContent> {
    final ReturnExpressInfoActivity activity;

    ExpressInfoCallback(ReturnExpressInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        this.activity.mHeader.getRightButton().setEnabled(false);
        this.activity.pageView.showNetworkError();
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        this.activity.pageView.showContent();
        ReturnExpressInfoContent content = (ReturnExpressInfoContent) dto;
        // content.content must be non-null, because express_notice is read from it next without a
        // check.
        this.activity.expressInfo = content.content;
        if (!TextUtils.isEmpty(this.activity.expressInfo.express_notice)) {
            this.activity.noticeLayout.setVisibility(View.VISIBLE);
            this.activity.noticeValue.setText(this.activity.expressInfo.express_notice);
        } else {
            this.activity.noticeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        this.activity.pageView.hideLoading();
        this.activity.mHeader.getRightButton().setEnabled(true);
    }

    @Override
    public final void onLoginRequired() {
        super.onLoginRequired();
        EventBusProxy.setLoginTarget(this.activity);

    }
}
