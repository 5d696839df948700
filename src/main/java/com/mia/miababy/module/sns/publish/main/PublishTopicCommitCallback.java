/*
 * Network callback for a topic commit, holding the activity and the progress dialog opened before
 * the request. Once data arrives it delegates to the activity's static commitDraft.
 */
package com.mia.miababy.module.sns.publish.main;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.uiwidget.MYProgressDialog;

final class PublishTopicCommitCallback extends ApiCallback {
    PublishTopicCommitCallback(PublishTopicActivity activity, MYProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
    final PublishTopicActivity activity;
    final MYProgressDialog progressDialog;
    @Override public final void onStart() {
        // onStart already hides the progress dialog and re-enables the button before the data is
        // handled.
        this.progressDialog.dismiss();
        // Re-enabling here lets the user submit again before any response comes back.
        this.activity.mHeader.getRightButton().setEnabled(true);
    }
    @Override public final void onData(BaseDTO baseDTO) {
        // The received DTO is not read; only its arrival triggers the draft commit.
        PublishTopicActivity.commitDraft(this.activity);
    }
}
