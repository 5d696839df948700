/*
 * Bitmap-load callback that places a loaded bitmap into a ToppickProductItemView's customizedMark
 * image.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.mia.commons.image.BitmapLoadCallback;

final class ToppickProductImageCallback implements BitmapLoadCallback {
    final ToppickProductItemView view;

    ToppickProductImageCallback(ToppickProductItemView view) {
        this.view = view;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Marks the bitmap as twice the default density, 320 instead of 160, so it draws at half
        // its pixel size. For example, a 100px-wide bitmap displays as 50dp.
        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT * 2);
        view.customizedMark.setImageBitmap(bitmap);
    }
}
