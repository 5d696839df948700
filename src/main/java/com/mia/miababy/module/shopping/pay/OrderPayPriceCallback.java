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

    OrderPayPriceCallback(MYPayActivity mypayactivity)
    {
        activity = mypayactivity;
    }

    @Override
    public final void onAlert(BaseDTO basedto)
    {
        if(basedto != null)
            activity.showPayErrorDialog(basedto.code, basedto.alert);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO basedto)
    {
        super.onSuccess(basedto);
        // A null dto or null content leaves every activity field unchanged.
        if(basedto != null)
        {
            OrderPayPriceInfo orderpaypriceinfo = (OrderPayPriceInfo)basedto;
            if(orderpaypriceinfo.content != null)
            {
                // These three fields are set before updatePayAmountView is called.
                activity.payPrice = orderpaypriceinfo.content.pay_price;
                activity.timeoutRule = orderpaypriceinfo.content.expire_time;
                activity.payTips = orderpaypriceinfo.content.pay_wxact_desc;
                activity.updatePayAmountView();
                activity.showPayTips(orderpaypriceinfo.content.pay_desc);
                // Outside the main package, the list from getNoWechatList is passed instead of the
                // full payinfo list.
                if(AppInitializer.isNotMainPackage())
                    activity.showPayMethods(orderpaypriceinfo.content.getNoWechatList());
                else
                    activity.showPayMethods(orderpaypriceinfo.content.payinfo);
                activity.splitFundInfo = orderpaypriceinfo.content.split_info;
                activity.rnCheckEnabled = orderpaypriceinfo.content.baoshui;
                activity.orderType = orderpaypriceinfo.content.from_type;
                activity.startCountdown(orderpaypriceinfo.content.pay_countdown_time);
            }
        }
    }

    @Override
    protected final boolean shouldShowError()
    {
        return false;
    }
}
