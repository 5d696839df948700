/*
 * Receives the cover bitmap that ActcuteIndexCallback asked to load, and shows the top container
 * only when a bitmap arrives. The bitmap itself is not used: the view displays the url again, with
 * the cover's aspect ratio.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.graphics.Bitmap;
import android.view.View;

import com.mia.commons.image.BitmapLoadCallback;
import com.mia.commons.image.ImageLoader;

final class CoverImageCallback implements BitmapLoadCallback {

    final ActcuteIndexActivity activity;

    CoverImageCallback(ActcuteIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadFailed() {
        activity.topButtonContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadSuccess(Bitmap loadedImage) {
        if (loadedImage != null) {
            activity.topButtonContainer.setVisibility(View.VISIBLE);
            // The aspect ratio is set before display, so the view is sized from the model rather
            // than from the loaded bitmap.
            activity.topImage.setAspectRatio(activity.indexInfo.cover_image.getAspectRatio());
            ImageLoader.display(activity.indexInfo.cover_image.url, activity.topImage);
        } else {
            activity.topButtonContainer.setVisibility(View.GONE);
        }
    }
}
