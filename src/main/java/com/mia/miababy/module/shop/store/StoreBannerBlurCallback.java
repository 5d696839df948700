/*
 * Turns a loaded banner bitmap into the blurred background of the store header. It copies a
 * full-width band from the vertical middle of the bitmap, blurs that copy and sets it on the
 * activity's header image view.
 */
package com.mia.miababy.module.shop.store;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.mia.commons.image.BitmapLoadCallback;
import com.mia.commons.image.BlurUtil;
import com.mia.commons.ui.DensityUtil;

final class StoreBannerBlurCallback implements BitmapLoadCallback {

    final StoreMainActivity activity;

    StoreBannerBlurCallback(StoreMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // Crop the vertical center of the image to the header height, then blur it
        float imageHeight = (float) bitmap.getHeight() * DensityUtil.dpToPx(115.0F) / DensityUtil.getScreenWidth();
        // The band height scales the bitmap height by the header height (115 dp) over the screen
        // width; a 1000 px tall bitmap with 345 px header and 1080 px screen gives 319 px.
        int height = (int) imageHeight;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Moving the canvas up by half the leftover height centres the band: -(1000 - 319) / 2 =
        // -340, so source rows 340 to 658 land in the output.
        canvas.translate(0, -(bitmap.getHeight() - height) / 2);
        final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        bitmap = BlurUtil.blur(output);
        this.activity.storeHeaderImage.setImageDrawable(new BitmapDrawable(this.activity.getResources(), bitmap));
    }
}
