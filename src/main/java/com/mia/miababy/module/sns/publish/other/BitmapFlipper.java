package com.mia.miababy.module.sns.publish.other;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Mirrors a front-camera shot left to right, so the saved photo matches the mirrored preview.
 */
final class BitmapFlipper {

    private BitmapFlipper() {
    }

    static Bitmap flip(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(-1f, 1f);
        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (flipped != bitmap) {
            bitmap.recycle();
        }
        return flipped;
    }
}
