/*
 * Handles the saved-details request started by CertifyActivity.loadCertifyInfo. It switches the
 * page between content and network error, and leaves the header save button enabled only once
 * details have loaded.
 */
package com.mia.miababy.module.personal.certify;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CertifyInfo;

final class CertifyInfoCallback extends ApiCallback<CertifyInfo> {
    final CertifyActivity activity;

    CertifyInfoCallback(CertifyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // Saving stays blocked while the details could not be loaded.
        this.activity.mHeader.getRightButton().setEnabled(false);
        this.activity.loadingView.showNetworkError();
    }

    @Override
    public final void onSuccess(BaseDTO response) {
        this.activity.mHeader.getRightButton().setEnabled(true);
        this.activity.loadingView.showContent();
        CertifyInfo dto = (CertifyInfo) response;
        this.activity.showCertifyInfo(dto.certifyInfo);

        // photoUploaded is only ever set to true here, so an earlier true survives a later reload.
        if (dto.certifyInfo != null && dto.certifyInfo.is_upload_pic == 1) {
            this.activity.photoUploaded = true;
        }
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        this.activity.loadingView.showNetworkError();
    }

    /**
     * Hides the loading spinner that loadCertifyInfo showed.
     */
    @Override
    public final void onStart() {
        this.activity.loadingView.hideLoading();
    }
}
