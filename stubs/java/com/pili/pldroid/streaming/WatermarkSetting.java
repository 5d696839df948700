// Stand-in for the streaming engine's watermark setting (the engine is not here): the watermark image and its opacity.
package com.pili.pldroid.streaming;

import android.graphics.Bitmap;

public class WatermarkSetting {
    private Bitmap watermarkBitmap;
    private int alpha;

    public Bitmap getWatermarkBitmap() {
        return watermarkBitmap;
    }

    public int getAlpha() {
        return alpha;
    }
}
