/*
 * Handles the response to the order-create request that PayClickListener sends from the service
 * checkout page. It writes results into shared fields of ServiceProductCheckOutActivity.
 * superiorOrderCode comes from the response. When creation is accepted, it also sets the polling
 * interval, the limit, the counter and a new Timer that runs OrderPollTask to fetch the order
 * result. On failure it dismisses the progress loading and shows the server's alert in a dialog
 * that can't be cancelled, whose confirm button may close the page. Network errors show a toast
 * instead.
 */
package com.mia.miababy.module.virtualservice.buy;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCreateInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.CheckOutResult;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;

import java.util.Timer;

final class CreateOrderCallback extends ApiCallback<OrderCreateInfo> {

    final ServiceProductCheckOutActivity activity;

    CreateOrderCallback(ServiceProductCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // PayClickListener showed the loading indicator before sending the request, so every exit
        // path here must dismiss it or it stays up.
        activity.dismissProgressLoading();
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // The base handler runs first. The cast relies on the request having been made with
        // OrderCreateInfo as its response class, as PayClickListener does.
        super.onSuccess(baseDTO);
        OrderCreateInfo orderCreateInfo = (OrderCreateInfo) baseDTO;

        if (orderCreateInfo != null) {

            CheckOutResult checkOutResult = orderCreateInfo.content;
            // A response without content only ends the loading, with no message.
            if (checkOutResult == null) {
                activity.dismissProgressLoading();
                return;
            }

            // Stored before it is checked, so that OrderPollTask can send it together with
            // checkOutToken.
            activity.superiorOrderCode = checkOutResult.ck_superior_order_code;

            // Polling needs both the order code and the token set in onCreate. If either is empty,
            // the server's alert is shown instead, in the same dialog that the activity's
            // showOrderError builds.
            if (TextUtils.isEmpty(activity.superiorOrderCode) || TextUtils.isEmpty(activity.checkOutToken)) {
                activity.dismissProgressLoading();

                MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
                dialog.setMessage(checkOutResult.alert);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                //alert的10004,10003,10001,10010,10031,5104code 点击对话框确认后退出
                boolean shouldExit = checkOutResult.code == 10001 || checkOutResult.code == 10003 || checkOutResult.code == 10004 || checkOutResult.code == 10010
                        || checkOutResult.code == 10031 || checkOutResult.code == 5104;
                dialog.setSingleButton(R.string.confirm, new DialogConfirmListener(activity, shouldExit));
                dialog.show();

                return;
            }

            // Result 0 means the order was accepted and its outcome must be polled; any other
            // result shows the alert.
            if (checkOutResult.result == 0) {
                //开启polling轮询
                int pollingInterval = checkOutResult.getPollingInterval();
                // Values of zero or below keep the current settings, which start at 1000 ms and 15
                // polls.
                if (pollingInterval > 0) {
                    activity.pollingInterval = pollingInterval;
                }

                int pollingAmount = checkOutResult.getPollingAmount();
                if (pollingAmount > 0) {
                    activity.pollingAmount = pollingAmount;
                }

                // Resetting the counter gives a new submit a full set of polls. A delay of 0 runs
                // the first poll at once, then one every pollingInterval ms.
                activity.pollCount = 0;
                activity.pollTimer = new Timer();
                activity.pollTimer.schedule(new OrderPollTask(this), 0, activity.pollingInterval);

            } else {
                activity.dismissProgressLoading();

                MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
                dialog.setMessage(checkOutResult.alert);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                //alert的10004,10003,10001,10010,10031,5104code 点击对话框确认后退出
                boolean shouldExit = checkOutResult.code == 10001 || checkOutResult.code == 10003 || checkOutResult.code == 10004 || checkOutResult.code == 10010
                        || checkOutResult.code == 10031 || checkOutResult.code == 5104;
                dialog.setSingleButton(R.string.confirm, new DialogConfirmListener(activity, shouldExit));
                dialog.show();
            }
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Loading ends even when baseDTO is null; only a non-null one shows its alert.
        activity.dismissProgressLoading();

        if (baseDTO != null) {
            MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
            dialog.setMessage(baseDTO.alert);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            //alert的10004,10003,10001,10010,10031,5104code点击对话框确认后退出
            boolean shouldExit = baseDTO.code == 10001 || baseDTO.code == 10003 || baseDTO.code == 10004 || baseDTO.code == 10010 || baseDTO.code == 10031 || baseDTO.code == 5104;
            dialog.setSingleButton(R.string.confirm, new DialogConfirmListener(activity, shouldExit));
            dialog.show();
        }
    }

}
