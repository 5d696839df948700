package com.mia.miababy.module.sns.publish.media;

import android.view.View;

/**
 * Saves the visible crop and returns its path through the activity's saveAndFinish.
 */
final class CropSaveClickListener implements View.OnClickListener {

    final MYCropActivity activity;

    CropSaveClickListener(MYCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saveAndFinish();
    }
}
