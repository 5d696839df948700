/*
 * Puts a loaded gift icon bitmap into a GiftProductItemView.
 */
package com.mia.miababy.module.shopping.cart;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.mia.commons.image.ImageLoadCallback;

final class CartBitmapCallback implements ImageLoadCallback {

    final GiftProductItemView giftItemView;

    CartBitmapCallback(GiftProductItemView giftProductItemView) {
        this.giftItemView = giftProductItemView;
    }

    /**
     * A failed load leaves the icon as it was.
     */
    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onLoadSuccess(Bitmap bitmap) {
        // Marks the bitmap as xhdpi so Android scales it by screen density the way it would scale
        // an xhdpi resource.
        bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
        this.giftItemView.giftIcon.setImageBitmap(bitmap);
    }
}
