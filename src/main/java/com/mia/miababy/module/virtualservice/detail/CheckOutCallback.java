/*
 * Handles the response to a checkout request for one service SKU on behalf of
 * ServiceProductInfoActivity. On success it stores the checkout content on the activity, opens the
 * checkout screen when that content exists and records a buy-now event. Network errors show a
 * toast, and a server alert with text shows a one-button tip dialog.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceOrderCheckOutInfo;
import com.mia.miababy.dto.ServiceProductSkuInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

final class CheckOutCallback extends ApiCallback<ServiceOrderCheckOutInfo> {
    final ServiceProductInfoActivity activity;
    final ServiceProductSkuInfo skuInfo;

    CheckOutCallback(ServiceProductInfoActivity serviceProductInfoActivity, ServiceProductSkuInfo serviceProductSkuInfo) {
        this.activity = serviceProductInfoActivity;
        this.skuInfo = serviceProductSkuInfo;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // The activity field is overwritten even with null, so it always holds the latest
        // response.
        this.activity.checkOutInfo = ((ServiceOrderCheckOutInfo) baseDTO).content;
        if (this.activity.checkOutInfo != null) {
            ActivityNavigator.openServiceProductCheckOut(this.activity, this.activity.checkOutInfo);
        }
        // The event is recorded even when content was null and no screen opened; skuInfo.sku_info
        // must be non-null here.
        EventTracker.onEventBuyNowClick(this.skuInfo.sku_info.sku_id);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        String alert;
        if (baseDTO != null) {
            MYAlertDialog myAlertDialog = new MYAlertDialog(this.activity, R.string.tips);
            alert = baseDTO.alert;
            // A null or empty alert shows nothing, although the dialog object has already been
            // built.
            if (!TextUtils.isEmpty(alert)) {
                myAlertDialog.setMessage(alert);
                myAlertDialog.setSingleButton(R.string.confirm, new CheckOutAlertClickListener(this));
                myAlertDialog.show();
            }
        }
    }

    @Override
    public final void onStart() {
    }
}
