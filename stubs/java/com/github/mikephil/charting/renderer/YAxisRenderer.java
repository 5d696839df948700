// Small working replacement for MPAndroidChart's YAxisRenderer: draws the left axis's labels, horizontal grid lines and zero line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {

    protected final YAxis mYAxis;
    protected final Path mRenderGridLinesPath = new Path();
    private final RectF gridClippingRect = new RectF();

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans);
        mYAxis = yAxis;
    }

    /** x, y pairs in pixels, one for each label value. */
    protected float[] getTransformedPositions() {
        float[] positions = new float[mYAxis.mEntries.length * 2];
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            positions[i * 2 + 1] = mYAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    /** The content area, widened by half a grid line so lines on its edges show whole. */
    public RectF getGridClippingRect() {
        gridClippingRect.set(mViewPortHandler.getContentRect());
        gridClippingRect.inset(0f, -mYAxis.getGridLineWidth() / 2);
        return gridClippingRect;
    }

    /** Sets path to the grid line of the label at positions[i], across the content. */
    protected Path linePath(Path path, int i, float[] positions) {
        path.moveTo(mViewPortHandler.contentLeft(), positions[i + 1]);
        path.lineTo(mViewPortHandler.contentRight(), positions[i + 1]);
        return path;
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) {
            return;
        }
        if (mYAxis.isDrawGridLinesEnabled()) {
            int save = c.save();
            c.clipRect(getGridClippingRect());
            float[] positions = getTransformedPositions();
            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());
            mRenderGridLinesPath.reset();
            for (int i = 0; i < positions.length; i += 2) {
                c.drawPath(linePath(mRenderGridLinesPath, i, positions), mGridPaint);
                mRenderGridLinesPath.reset();
            }
            c.restoreToCount(save);
        }
        if (mYAxis.isDrawZeroLineEnabled()) {
            drawZeroLine(c);
        }
    }

    /** Draws a line across the content at the value 0. */
    protected void drawZeroLine(Canvas c) {
        float[] position = {0f, 0f};
        mTrans.pointValuesToPixel(position);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(mYAxis.getZeroLineColor());
        c.drawLine(mViewPortHandler.contentLeft(), position[1], mViewPortHandler.contentRight(), position[1], paint);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled()) {
            return;
        }
        Paint paint = getPaintAxisLabels(mYAxis);
        paint.setTextAlign(Paint.Align.RIGHT);
        float[] positions = getTransformedPositions();
        float x = mViewPortHandler.contentLeft() - paint.getTextSize() / 2;
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            c.drawText(mYAxis.getFormattedLabel(i), x, positions[i * 2 + 1] + paint.getTextSize() / 3, paint);
        }
    }
}
