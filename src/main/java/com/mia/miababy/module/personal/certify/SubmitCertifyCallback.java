/*
 * Reports the outcome of the certification submit. Success shows a toast and closes
 * CertifyActivity. A refused submit shows the server's alert or a fallback text. Network errors
 * fall back to a generic failure toast.
 */
package com.mia.miababy.module.personal.certify;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubmitCertifyResult;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class SubmitCertifyCallback extends ApiCallback {
    final CertifyActivity activity;

    SubmitCertifyCallback(CertifyActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Network errors go through onAlert with null, which shows the generic exception text.
     */
    @Override
    public final void onError(VolleyError volleyError) {
        this.onAlert(null);
    }

    /**
     * Returns false for this ApiCallback hook; errors are reported through onAlert instead.
     */
    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        if (dto != null && dto.alert != null) {
            AppUtils.showToast(dto.alert);
        } else {
            AppUtils.showToastRes(R.string.certify_submit_photo_exception);
        }
    }

    /**
     * Reverses what HeaderSaveClickListener did before submitting: re-enables the header save
     * button and dismisses the progress dialog.
     */
    @Override
    public final void onStart() {
        this.activity.mHeader.getRightButton().setEnabled(true);
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onData(BaseDTO dto) {
        SubmitCertifyResult result = (SubmitCertifyResult) dto;
        if (result.result) {
            AppUtils.showToastRes(R.string.certify_submit_success);
            this.activity.finish();
        } else if (TextUtils.isEmpty(result.alert)) {
            AppUtils.showToastRes(R.string.certify_submit_failure);
        } else {
            AppUtils.showToast(result.alert);
        }
    }
}
