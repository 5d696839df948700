package com.mia.miababy.module.sns.publish.main;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.uiwidget.MYProgressDialog;

final class PublishCommitCallback extends ApiCallback {

    final PublishActivity activity;
    final MYProgressDialog dialog;

    PublishCommitCallback(PublishActivity activity, MYProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Runs as the answer arrives, so the dialog closes and the button is re-enabled before the
     * result is handled.
     */
    @Override
    public final void onStart() {
        this.dialog.dismiss();
        this.activity.publishButton.setEnabled(true);
    }

    @Override
    public final void onRequestSuccess(BaseDTO baseDTO) {
        PublishActivity.checkNetworkAndPublish(this.activity);
    }
}
