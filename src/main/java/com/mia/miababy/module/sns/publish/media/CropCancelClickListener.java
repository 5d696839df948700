/*
 * Click handler that calls finish on its MYCropActivity for every click, so the view it is
 * attached to simply closes that screen.
 */
package com.mia.miababy.module.sns.publish.media;

import android.view.View;

final class CropCancelClickListener implements View.OnClickListener {

    final MYCropActivity activity;

    CropCancelClickListener(MYCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
