/*
 * Copies the pay price reply into MYPayActivity and refreshes its page. Price, expiry rule and
 * tips are stored, the amount view and pay tips are updated and the method list is shown. Then
 * split info, the baoshui flag and the order type are stored, and the countdown starts with the
 * reply's time. A null reply or null content changes nothing.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderPayPriceInfo;

/**
 * Handles the order price reply. Errors are never shown, and alerts go to showPayErrorDialog with their
 * code and text.
 */
final class OrderPayPriceCallback extends ApiCallback<OrderPayPriceInfo> {

    final MYPayActivity activity;

    OrderPayPriceCallback(MYPayActivity myPayActivity)
    {
        activity = myPayActivity;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO)
    {
        // A null alert object is dropped without showing a dialog.
        if(baseDTO != null)
            activity.showPayErrorDialog(baseDTO.code, baseDTO.alert);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // The activity's progress loading is dismissed here in onStart.
        activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO)
    {
        super.onSuccess(baseDTO);
        if(baseDTO != null)
        {
            OrderPayPriceInfo orderPayPriceInfo = (OrderPayPriceInfo)baseDTO;
            if(orderPayPriceInfo.content != null)
            {
                activity.payPrice = orderPayPriceInfo.content.pay_price;
                activity.timeoutRule = orderPayPriceInfo.content.expire_time;
                activity.payTips = orderPayPriceInfo.content.pay_wxact_desc;
                activity.updatePayAmountView();
                activity.showPayTips(orderPayPriceInfo.content.pay_desc);
                // Outside the main package the list from getNoWechatList is shown instead of the
                // full payinfo list.
                if(AppInitializer.isNotMainPackage())
                    activity.showPayMethods(orderPayPriceInfo.content.getNoWechatList());
                else
                    activity.showPayMethods(orderPayPriceInfo.content.payinfo);
                activity.splitFundInfo = orderPayPriceInfo.content.split_info;
                activity.rnCheckEnabled = orderPayPriceInfo.content.baoshui;
                activity.orderType = orderPayPriceInfo.content.from_type;
                // The countdown starts last, after every field above has been set.
                activity.startCountdown(orderPayPriceInfo.content.pay_countdown_time);
            }
        }
    }

    @Override
    protected final boolean shouldShowError()
    {
        return false;
    }
}
