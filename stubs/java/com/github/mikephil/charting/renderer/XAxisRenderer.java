// Small working replacement for MPAndroidChart's XAxisRenderer: draws the bottom axis line, its labels, grid lines and limit lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x axis always along the bottom of the content area, with each label centred under its
 * entry's pixel x. MPAndroidChart, whose axis position defaults to the top, picks the side from
 * that position; this stub ignores it.
 */
public class XAxisRenderer extends AxisRenderer {

    protected final XAxis mXAxis;
    private final Path gridLinePath = new Path();

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans);
        mXAxis = xAxis;
    }

    /** The pixel x of each label value. */
    private float[] labelPositions() {
        float[] positions = new float[mXAxis.mEntries.length * 2];
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            positions[i * 2] = mXAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        Paint paint = getPaintAxisLabels(mXAxis);
        float[] positions = labelPositions();
        float y = mViewPortHandler.contentBottom() + paint.getTextSize() * 1.2f;
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            String label = mXAxis.getFormattedLabel(i);
            float x = positions[i * 2];
            if (mXAxis.isAvoidFirstLastClippingEnabled() && i == 0) {
                x = Math.max(x, mViewPortHandler.contentLeft() + paint.measureText(label) / 2);
            } else if (mXAxis.isAvoidFirstLastClippingEnabled() && i == mXAxis.mEntries.length - 1) {
                x = Math.min(x, mViewPortHandler.contentRight() - paint.measureText(label) / 2);
            }
            paint.setTextAlign(Paint.Align.CENTER);
            c.drawText(label, x, y, paint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        float[] positions = labelPositions();
        gridLinePath.reset();
        for (int i = 0; i < positions.length; i += 2) {
            drawGridLine(c, positions[i], positions[i + 1], gridLinePath);
        }
    }

    /** Draws one vertical grid line at pixel x, from the top to the bottom of the content. */
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        gridLinePath.moveTo(x, mViewPortHandler.contentBottom());
        gridLinePath.lineTo(x, mViewPortHandler.contentTop());
        c.drawPath(gridLinePath, mGridPaint);
        gridLinePath.reset();
    }

    public void renderLimitLines(Canvas c) {
        // Every limit line is drawn, disabled ones too, and its label always sits at the top right
        // of the line. MPAndroidChart skips disabled lines and places the label by its label
        // position.
        for (LimitLine line : mXAxis.getLimitLines()) {
            float[] position = {line.getLimit(), 0};
            mTrans.pointValuesToPixel(position);
            mLimitLinePaint.setColor(line.getLineColor());
            mLimitLinePaint.setStrokeWidth(line.getLineWidth());
            mLimitLinePaint.setPathEffect(line.getDashPathEffect());
            Path path = new Path();
            path.moveTo(position[0], mViewPortHandler.contentBottom());
            path.lineTo(position[0], mViewPortHandler.contentTop());
            c.drawPath(path, mLimitLinePaint);
            if (line.getLabel() != null && !line.getLabel().isEmpty()) {
                Paint paint = getPaintAxisLabels(line);
                paint.setTextAlign(Paint.Align.LEFT);
                c.drawText(line.getLabel(), position[0] + line.getLineWidth() * 2,
                        mViewPortHandler.contentTop() + paint.getTextSize(), paint);
            }
        }
    }

    private Paint getPaintAxisLabels(LimitLine line) {
        mAxisLabelPaint.setTextSize(line.getTextSize());
        mAxisLabelPaint.setColor(line.getTextColor());
        return mAxisLabelPaint;
    }
}
