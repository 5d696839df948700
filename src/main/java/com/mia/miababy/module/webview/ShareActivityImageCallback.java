/*
 * Puts a loaded bitmap into the activity's title image; failed loads are ignored.
 */
package com.mia.miababy.module.webview;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;

final class ShareActivityImageCallback implements BitmapLoadCallback {
    final MYWebViewActivity activity;

    ShareActivityImageCallback(MYWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadFailed() {}

    @Override
    public final void onLoadSuccess(Bitmap bitmap) {
        // Forcing a density of 320 dpi makes the ImageView scale the bitmap as a 320 dpi image,
        // regardless of how it was decoded.
        if(bitmap.getDensity() != 320) {
            bitmap.setDensity(320);
        }
        activity.titleImage.setImageBitmap(bitmap);
    }
}
