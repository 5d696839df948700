/*
 * Shows a loaded custom mark bitmap on its ProductMarkView, treating it as xhdpi artwork; a failed
 * load changes nothing.
 */
package com.mia.miababy.module.product.list;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;

import com.mia.commons.image.BitmapLoadCallback;

final class ProductMarkImageListener implements BitmapLoadCallback {

    final ProductMarkView markView;

    ProductMarkImageListener(ProductMarkView markView) {
        this.markView = markView;
    }

    @Override
    public final void onLoadFailed() {}

    @Override
    public final void onLoadSuccess(Bitmap bitmap) {
        if(bitmap.getDensity() != DisplayMetrics.DENSITY_XHIGH) {
            // Marking it xhdpi makes the view scale it by screen density, so a 60 px mark shows at
            // 90 px on a 480 dpi screen.
            bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
        }
        this.markView.customMark.setVisibility(View.VISIBLE);
        this.markView.customMark.setImageBitmap(bitmap);
    }
}
