package com.mia.miababy.module.sns.publish.media;

import android.view.View;

/**
 * The delete click is handed to the activity's deleteCurrentItem.
 */
final class PreviewDeleteClickListener implements View.OnClickListener {

    final ImagePreviewActivity activity;

    PreviewDeleteClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.deleteCurrentItem();
    }
}
