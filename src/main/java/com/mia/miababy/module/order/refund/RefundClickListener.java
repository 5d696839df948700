/*
 * Sends an urge-refund request for the current return when its button is tapped. It builds a
 * parameter map from the header's return id and order code and posts it to the urge-refund path,
 * and UrgeRefundCallback handles the reply.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.UrgeRefundDto;

import java.util.HashMap;

final class RefundClickListener implements View.OnClickListener {

    final RefundReturnHeadView header;

    RefundClickListener(RefundReturnHeadView returnHeadView) {
        this.header = returnHeadView;
    }

    @Override
    public final void onClick(View view) {
        // Both values are read at click time from fields set through setOrderCode and setReturnId;
        // if a setter was never called, that key maps to null.
        String orderCode = header.orderCode;
        String returnId = header.returnId;
        UrgeRefundCallback callback = new UrgeRefundCallback(this.header);
        HashMap<String, Object> params = new HashMap<>();
        params.put("return_id", returnId);
        params.put("order_code", orderCode);
        ReturnProductApi.requestWithParams("/returns/submit_urge_refund/", UrgeRefundDto.class, callback, params);
    }
}
