package com.mia.miababy.module.sns.publish.media;

import android.view.View;

import com.mia.commons.image.BitmapUtils;

/**
 * Turns the image being cropped a quarter turn clockwise and shows it again from the start.
 */
final class CropRotateClickListener implements View.OnClickListener {

    final MYCropActivity activity;

    CropRotateClickListener(MYCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.bitmap != null) {
            this.activity.bitmap = BitmapUtils.rotateBitmap(this.activity.bitmap, 90f);
            this.activity.clipImageLayout.setImageBitmap(this.activity.bitmap);
        }
    }
}
