/*
 * Handles the submit of return shipping details from ReturnExpressInfoActivity. On success with a
 * non-empty return id, the id goes back to the caller as "ReturnOrderCode" with RESULT_OK and the
 * screen closes. An empty id leaves the screen open. A network error only shows a toast. onStart
 * enables the header's right button again.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReturnSubmitExpressInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class SubmitExpressCallback extends ApiCallback<ReturnSubmitExpressInfo> {
    final ReturnExpressInfoActivity activity;

    SubmitExpressCallback(ReturnExpressInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        String returnId = ((ReturnSubmitExpressInfo) dto).content.return_id;
        if (!TextUtils.isEmpty(returnId)) {
            // The starting intent is reused as the result, keeping its extras.
            Intent intent = activity.getIntent();
            intent.putExtra("ReturnOrderCode", returnId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.mHeader.getRightButton().setEnabled(true);
    }
}
