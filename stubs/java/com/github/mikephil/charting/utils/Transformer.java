// Small working replacement for MPAndroidChart's Transformer: maps chart values to pixels inside the content area.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;

public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    private final Matrix matrix = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges shown; y grows upwards, pixels grow downwards. */
    public void prepareMatrix(float xMin, float xRange, float yMin, float yRange) {
        float width = mViewPortHandler.contentRight() - mViewPortHandler.contentLeft();
        float height = mViewPortHandler.contentBottom() - mViewPortHandler.contentTop();
        matrix.reset();
        matrix.postTranslate(-xMin, -yMin);
        matrix.postScale(xRange == 0 ? 1f : width / xRange, yRange == 0 ? -1f : -height / yRange);
        matrix.postTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
    }

    public void pathValueToPixel(Path path) {
        path.transform(matrix);
    }

    /** Maps x, y pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        matrix.mapPoints(pts);
    }
}
