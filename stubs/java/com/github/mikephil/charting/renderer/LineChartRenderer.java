// Small working replacement for MPAndroidChart's LineChartRenderer: draws each line with its fill, circles, icons and values.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer {

    /** The range of entry indices drawn: from min, range + 1 entries. */
    protected static class XBounds {
        public int min;
        public int max;
        public int range;

        void set(ILineDataSet dataSet) {
            min = 0;
            max = dataSet.getEntryCount() - 1;
            range = max - min;
        }
    }

    protected final LineDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Path mGenerateFillPath = new Path();
    protected final XBounds mXBounds = new XBounds();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }

    public void drawData(Canvas c) {
        for (ILineDataSet dataSet : mChart.getLineData().getDataSets()) {
            // Only the entry count is checked, since these sets have no visibility flag, unlike
            // the library, which skips hidden sets.
            if (dataSet.getEntryCount() > 0) {
                drawDataSet(c, dataSet);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        // The whole set is drawn every time, unlike the library, which limits drawing to the
        // entries in the visible range.
        mXBounds.set(dataSet);
        if (dataSet.isDrawFilledEnabled()) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }
        float phaseY = mAnimator.getPhaseY();
        float[] points = new float[dataSet.getEntryCount() * 2];
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            Entry entry = dataSet.getEntryForIndex(i);
            points[i * 2] = entry.getX();
            points[i * 2 + 1] = entry.getY() * phaseY;
        }
        trans.pointValuesToPixel(points);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        for (int i = 2; i < points.length; i += 2) {
            c.drawLine(points[i - 2], points[i - 1], points[i], points[i + 1], mRenderPaint);
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            float x = points[i * 2];
            float y = points[i * 2 + 1];
            if (dataSet.isDrawCirclesEnabled()) {
                mRenderPaint.setColor(dataSet.getCircleColor());
                c.drawCircle(x, y, dataSet.getCircleRadius(), mRenderPaint);
                if (dataSet.isDrawCircleHoleEnabled()) {
                    // The hole is always white and half the circle radius; the library takes the
                    // hole colour and radius from the set.
                    mRenderPaint.setColor(0xFFFFFFFF);
                    c.drawCircle(x, y, dataSet.getCircleRadius() / 2, mRenderPaint);
                }
            }
            Drawable icon = dataSet.getEntryForIndex(i).getIcon();
            if (icon != null && dataSet.isDrawIconsEnabled()) {
                int w = icon.getIntrinsicWidth() / 2;
                int h = icon.getIntrinsicHeight() / 2;
                icon.setBounds((int) x - w, (int) y - h, (int) x + w, (int) y + h);
                icon.draw(c);
            }
            if (dataSet.isDrawValuesEnabled()) {
                mRenderPaint.setColor(dataSet.getColor());
                mRenderPaint.setTextAlign(Paint.Align.CENTER);
                mRenderPaint.setTextSize(9 * Resources.getSystem().getDisplayMetrics().density);
                float value = dataSet.getEntryForIndex(i).getY();
                // Values are printed as raw numbers, unlike the library, which formats them
                // through the set's value formatter.
                c.drawText(value == (int) value ? String.valueOf((int) value) : String.valueOf(value),
                        x, y - dataSet.getCircleRadius() - 2, mRenderPaint);
            }
        }
    }

    /** Fills the area between the line and the fill formatter's position (else the chart's minimum). */
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        float fillMin = dataSet.getFillFormatter() != null
                ? dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart) : mChart.getYChartMin();
        float phaseY = mAnimator.getPhaseY();
        Path path = mGenerateFillPath;
        path.reset();
        Entry first = dataSet.getEntryForIndex(bounds.min);
        path.moveTo(first.getX(), fillMin);
        for (int i = bounds.min; i <= bounds.min + bounds.range; i++) {
            Entry entry = dataSet.getEntryForIndex(i);
            path.lineTo(entry.getX(), entry.getY() * phaseY);
        }
        path.lineTo(dataSet.getEntryForIndex(bounds.min + bounds.range).getX(), fillMin);
        path.close();
        trans.pathValueToPixel(path);
        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            drawFilledPath(c, path, drawable);
        } else {
            drawFilledPath(c, path, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }

    protected void drawFilledPath(Canvas c, Path filledPath, Drawable drawable) {
        int save = c.save();
        c.clipPath(filledPath);
        drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
        drawable.draw(c);
        c.restoreToCount(save);
    }

    protected void drawFilledPath(Canvas c, Path filledPath, int fillColor, int fillAlpha) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor((fillAlpha << 24) | (fillColor & 0xFFFFFF));
        c.drawPath(filledPath, paint);
    }
}
