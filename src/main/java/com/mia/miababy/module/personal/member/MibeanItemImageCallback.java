/*
 * Puts a loaded bitmap into the tipsIcon of a MemberMibeanGoodItemView; a failed load is ignored
 * and leaves the icon as it was.
 */
package com.mia.miababy.module.personal.member;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.mia.commons.image.BitmapLoadCallback;

final class MibeanItemImageCallback implements BitmapLoadCallback {

    final MemberMibeanGoodItemView itemView;

    MibeanItemImageCallback(MemberMibeanGoodItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onLoadFailed() {}

    @Override
    public final void onLoadSuccess(Bitmap bitmap) {
        // Treat the downloaded image as xhdpi so it is scaled consistently.
        bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
        // tipsIcon is read at load time, so it must already be assigned when the image arrives.
        this.itemView.tipsIcon.setImageBitmap(bitmap);
    }
}
