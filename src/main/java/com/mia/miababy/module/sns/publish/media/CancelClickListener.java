package com.mia.miababy.module.sns.publish.media;

import android.view.View;

/**
 * The header's back button first closes an open folder list, and otherwise leaves the picker with
 * no result.
 */
final class CancelClickListener implements View.OnClickListener {

    final CameraActivity activity;

    CancelClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.presenter.hideFolderList()) {
            this.activity.finish();
        }
    }
}
