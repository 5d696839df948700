/*
 * Receives format data for ServiceProductInfoActivity, stores it in the activity's formatInfo
 * field and asks the activity to show it. When the request starts, onStart hides the page and
 * progress loading indicators and reveals the buttons. Errors give a network toast, and a server
 * alert with text opens a dismiss-only dialog.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceProductFormatDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;

final class ProductFormatCallback extends ApiCallback<ServiceProductFormatDto> {
    final ServiceProductInfoActivity activity;

    ProductFormatCallback(ServiceProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.activity.formatInfo = ((ServiceProductFormatDto) baseDTO).content;
        // The field is assigned before showFormatInfo is called, so the activity already holds the
        // new content when it shows it.
        ServiceProductInfoActivity.showFormatInfo(this.activity);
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
            if (!TextUtils.isEmpty(alert)) {
                myAlertDialog.setMessage(alert);
                myAlertDialog.setSingleButton(R.string.confirm, new AlertDismissClickListener(this));
                myAlertDialog.show();
            }
        }
    }

    @Override
    public final void onStart() {
        this.activity.pageLoadingView.hideLoading();
        this.activity.dismissProgressLoading();
        this.activity.showButtons();
    }

    @Override
    protected final boolean shouldShowError() {
        // Returns false to the base callback's error-display hook; the toast in onError supplies
        // this callback's error message.
        return false;
    }
}
