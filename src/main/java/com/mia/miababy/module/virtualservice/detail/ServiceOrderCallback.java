/*
 * Handles the checkout-info request sent by ServiceBuyDialog.submitOrder. On success it stores the
 * content on the dialog, opens the checkout screen when the content is non-null, closes the dialog
 * and tracks the buy-now click with the selected SKU id. An error only shows a toast and leaves
 * the dialog open. An alert with a non-empty message replaces the dialog with a tips box whose
 * single confirm button uses CheckoutAlertConfirmListener; a null or empty alert does nothing.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceOrderCheckOutInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

final class ServiceOrderCallback extends ApiCallback<ServiceOrderCheckOutInfo> {
    final ServiceBuyDialog dialog;

    ServiceOrderCallback(ServiceBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
        this.dialog.checkoutContent = ((ServiceOrderCheckOutInfo) baseDto).content;
        if(this.dialog.checkoutContent != null) {
            ActivityNavigator.openServiceProductCheckOut((Activity) this.dialog.context, this.dialog.checkoutContent);
        }
        // The dialog is dismissed even when the content is null, in which case no checkout screen
        // opens.
        this.dialog.dismiss();
        EventTracker.onEventBuyNowClick(this.dialog.selectedSku.sku_id);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
    @Override
    public final void onAlert(BaseDTO baseDto) {
        if(baseDto != null) {
            MYAlertDialog dialog = new MYAlertDialog(this.dialog.context, R.string.tips);
            String content = baseDto.alert;
            if(!TextUtils.isEmpty(content)) {
                dialog.setMessage(content);
                dialog.setSingleButton(R.string.confirm, new CheckoutAlertConfirmListener(this));
                dialog.show();
                this.dialog.dismiss();
            }
        }
    }

    @Override
    public final void onStart() {
    }
}
