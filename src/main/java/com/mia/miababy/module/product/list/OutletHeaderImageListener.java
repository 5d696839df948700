/*
 * Once the outlet logo loads, sets OutletHeaderView's logo to the bitmap's width and height.
 */
package com.mia.miababy.module.product.list;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;

import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.mia.commons.image.ImageLoadListener;

final class OutletHeaderImageListener extends ImageLoadListener {
    final OutletHeaderView header;

    OutletHeaderImageListener(OutletHeaderView view) {
        this.header = view;
    }

    @Override
    public final void onFinalImageSet(String url, @Nullable Object imageInfo, @Nullable Animatable animatable) {
        // Only static bitmaps give a readable size here; animated or other image types leave the
        // logo ratio as it was.
        CloseableStaticBitmap image = imageInfo instanceof CloseableStaticBitmap ? (CloseableStaticBitmap) imageInfo : null;
        if(image != null) {
            Bitmap bitmap = image.getUnderlyingBitmap();
            if(bitmap != null) {
                // For example, a 300 by 100 bitmap passes 300 and 100 to the logo's setRatio.
                this.header.logo.setRatio(bitmap.getWidth(), bitmap.getHeight());
            }
        }
    }
}
