package com.mia.miababy.module.sns.publish.media;

import android.view.View;

/**
 * The confirm click is handed to the activity's onConfirmClick.
 */
final class ConfirmClickListener implements View.OnClickListener {

    final ImagePreviewActivity activity;

    ConfirmClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.deleteCurrentItem();
    }
}
