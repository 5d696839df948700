/*
 * Image load listener that sizes the cover image to the picture once the final image is set. Only
 * a static bitmap changes the cover's aspect ratio; other image types leave it unchanged.
 */
package com.mia.miababy.module.sns.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;

import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.mia.commons.image.ImageLoadListener;

final class CardDetailsImageListener extends ImageLoadListener {
    final CardDetailsActivity activity;

    CardDetailsImageListener(CardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
        CloseableStaticBitmap bitmap = imageInfo instanceof CloseableStaticBitmap ? (CloseableStaticBitmap) imageInfo : null;
        if (bitmap != null) {
            Bitmap underlyingBitmap = bitmap.getUnderlyingBitmap();
            if (underlyingBitmap != null) {
                // The cast makes the division floating point: a 1080 by 720 bitmap gives 1.5
                // instead of 1.
                this.activity.coverImageView.setAspectRatio((float) underlyingBitmap.getWidth() / underlyingBitmap.getHeight());
            }
        }
    }
}
