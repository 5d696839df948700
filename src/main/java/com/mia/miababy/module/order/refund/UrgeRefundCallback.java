/*
 * Handles the reply to the urge-refund request sent by RefundClickListener. Errors, alerts and
 * start events go straight to the ApiCallback defaults, and onData adds a toast carrying the
 * server message.
 */
package com.mia.miababy.module.order.refund;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UrgeRefundDto;
import com.mia.miababy.utils.AppUtils;

final class UrgeRefundCallback extends ApiCallback<UrgeRefundDto> {

    final RefundReturnHeadView header;

    UrgeRefundCallback(RefundReturnHeadView returnHeadView) {
        this.header = returnHeadView;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
    }


    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }


    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onData(UrgeRefundDto urgeRefundDto) {
        super.onData(urgeRefundDto);
        // The toast appears only when content exists and its msg is non-empty; otherwise the base
        // onData handling is all that happens.
        if (urgeRefundDto.content != null && !TextUtils.isEmpty(urgeRefundDto.content.msg)) {
            AppUtils.showToast(urgeRefundDto.content.msg);
        }

    }
}
