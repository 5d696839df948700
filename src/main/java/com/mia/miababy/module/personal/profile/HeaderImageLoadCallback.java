/*
 * Turns a loaded image into the expert header's blurred background. The bitmap is cropped to a
 * centered horizontal band, blurred through BitmapUtils and set on the header view's background
 * image.
 */
package com.mia.miababy.module.personal.profile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.mia.commons.image.BitmapLoadCallback;
import com.mia.commons.image.BitmapUtils;

final class HeaderImageLoadCallback implements BitmapLoadCallback {
    final UserExpertSpaceHeaderView view;

    HeaderImageLoadCallback(UserExpertSpaceHeaderView userExpertSpaceHeaderView) {
        this.view = userExpertSpaceHeaderView;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        // The band is 316/720 of the source height, truncated to an int; a 720-pixel-high image
        // gives a 316-pixel band.
        int height = (int) ((((double) bitmap.getHeight()) * 316.0d) / 720.0d);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Shifting up by half the removed height centers the band; going from 720 to 316 rows, the
        // offset is -202.
        canvas.translate(0.0f, (float) (-((bitmap.getHeight() - height) / 2)));
        // FILTER_BITMAP_FLAG smooths the bitmap while drawing.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, new Paint(Paint.FILTER_BITMAP_FLAG));
        Bitmap blur = BitmapUtils.blur(createBitmap);
        this.view.headerBg.setImageDrawable(new BitmapDrawable(this.view.getResources(), blur));
    }
}
