// Stand-in for the streaming engine's bitmap overlay (its renderer is not here): holds the bitmap and draws nothing.
package com.ralviria.recordlib.service.hardware.ksyfilter;

import android.graphics.Bitmap;

public class BitmapFilter {
    private Bitmap bitmap;

    public BitmapFilter(Bitmap bitmap) {
        this(bitmap, false);
    }

    public BitmapFilter(Bitmap bitmap, boolean secondary) {
        this.bitmap = bitmap;
    }

    public void draw() {
    }

    public void destroy() {
        bitmap = null;
    }
}
