/*
 * Handles the pay-success tips reply. When the reply carries a non-empty groupon_son_id, the
 * groupon detail page opens and the pay activity finishes; any other reply does nothing. onStart
 * dismisses the activity's progress loading, and shouldShowError returning false keeps errors from
 * being shown.
 */
package com.mia.miababy.module.shopping.pay;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PaySuccessTips;
import com.mia.miababy.utils.ActivityNavigator;

final class PaySuccessGrouponCallback extends ApiCallback<PaySuccessTips> {

    final MYPayActivity activity;

    PaySuccessGrouponCallback(MYPayActivity myPayActivity)
    {
        activity = myPayActivity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO)
    {
        PaySuccessTips paySuccessTips = (PaySuccessTips)baseDTO;
        if(paySuccessTips != null && paySuccessTips.tips != null
                && !TextUtils.isEmpty(paySuccessTips.tips.groupon_son_id))
        {
            ActivityNavigator.openGrouponDetail(activity, paySuccessTips.tips.groupon_son_id, true);
            activity.finish();
        }
    }

    @Override
    protected final boolean shouldShowError()
    {
        return false;
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        activity.dismissProgressLoading();
    }
}
