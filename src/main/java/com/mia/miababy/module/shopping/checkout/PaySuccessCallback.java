/*
 * API callback run after payment to read the success tips. When the tips carry a non-empty
 * groupon_son_id, it opens that group-buy detail page and finishes the checkout activity.
 * shouldShowError returns false, which turns off the base ApiCallback's error display.
 */
package com.mia.miababy.module.shopping.checkout;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PaySuccessTips;
import com.mia.miababy.utils.ActivityNavigator;

final class PaySuccessCallback extends ApiCallback<PaySuccessTips> {

    private final CheckOutActivity activity;

    PaySuccessCallback(CheckOutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        PaySuccessTips paySuccessTips = (PaySuccessTips) baseDTO;
        // Absent tips or an empty groupon_son_id leave the checkout page open.
        String id = paySuccessTips.tips == null ? null : paySuccessTips.tips.groupon_son_id;
        if (!TextUtils.isEmpty(id)) {
            // 只有 团购跳转 才 跳转
            ActivityNavigator.openGrouponDetail(this.activity, id, true);
            // Finishing after navigation takes the checkout page off the back stack, so pressing
            // back does not return to it.
            activity.finish();
        }
    }

    @Override
    public final void onStart() {
        // The checkout's progress indicator is dismissed when the request starts, not when the
        // response arrives.
        super.onStart();

        this.activity.dismissProgressLoading();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

}
