/*
 * Resizes a banner image view to match the bitmap it finally shows. When the image pipeline
 * reports the final image, the width-to-height ratio of a static bitmap becomes the view's aspect
 * ratio. Animated or non-bitmap results leave the view unchanged.
 */
package com.mia.miababy.module.sns.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.mia.commons.image.ImageLoadListener;

final class BannerImageListener extends ImageLoadListener {

    final MYGroupBannerView bannerView;
    final SimpleDraweeView bannerImage;

    BannerImageListener(MYGroupBannerView bannerView, SimpleDraweeView bannerImage) {
        this.bannerView = bannerView;
        this.bannerImage = bannerImage;
    }

    @Override
    public final void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
        // Only CloseableStaticBitmap results carry a readable bitmap. Any other image info type
        // becomes null and is ignored.
        CloseableStaticBitmap closeableStaticBitmap = imageInfo instanceof CloseableStaticBitmap
                ? (CloseableStaticBitmap) imageInfo : null;
        if (closeableStaticBitmap != null) {
            Bitmap bitmap = closeableStaticBitmap.getUnderlyingBitmap();
            if (bitmap != null) {
                int bannerWidth = bitmap.getWidth();
                int bannerHeight = bitmap.getHeight();
                // Float division keeps the fraction, so a 750 by 300 bitmap gives 2.5 rather than
                // 2.
                float ratio = (float) bannerWidth / bannerHeight;
                this.bannerImage.setAspectRatio(ratio);
            }
        }
    }
}
