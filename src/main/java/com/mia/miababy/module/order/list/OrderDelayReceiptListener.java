/*
 * Dialog click handler that asks the server to delay receipt of the order held by the given
 * MiaOrderTextView. Any button click logs an analytics event. It then posts that order's number to
 * the delay-receipt endpoint. An OrderAlertCallback, built from the view's listener and order,
 * handles the reply.
 */
package com.mia.miababy.module.order.list;

import android.content.DialogInterface;

import com.mia.miababy.api.OrderApi;
import com.mia.miababy.dto.OrderAlertDto;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.HashMap;

final class OrderDelayReceiptListener implements DialogInterface.OnClickListener {

    final MiaOrderTextView orderTextView;

    OrderDelayReceiptListener(MiaOrderTextView orderTextView) {
        this.orderTextView = orderTextView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MYOrderInfos order = orderTextView.bottomOrderInfo;
        OrderActionListener listener = orderTextView.bottomOrderListener;
        EventTracker.onEventOrderDelayReceiptClick();
        String orderCode = order.orderNumber;

        OrderAlertCallback callback = new OrderAlertCallback(listener, order);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("order_code", orderCode);
        OrderApi.request("/order/receiveGoodsDelay/", OrderAlertDto.class, callback, params);
    }

}
