package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Y-axis renderer that overrides renderGridLines(Canvas) so the grid pass skips the first line and draws each
 * remaining one as its own path.
 */
final class DashedLineYAxisRenderer extends YAxisRenderer {
    DashedLineYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer transformer) {
        super(viewPortHandler, yAxis, transformer);
    }

    @Override
    public final void renderGridLines(Canvas canvas) {
        if (mYAxis.isEnabled()) {
            if (mYAxis.isDrawGridLinesEnabled()) {
                // The clip applied below is undone by restoreToCount, so later drawing on this
                // canvas is not clipped.
                int save = canvas.save();
                canvas.clipRect(getGridClippingRect());
                float[] positions = getTransformedPositions();
                mGridPaint.setColor(mYAxis.getGridColor());
                mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
                mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());
                Path path = this.mRenderGridLinesPath;
                // Cleared before the loop so nothing from a previous draw is stroked again.
                path.reset();
                // Entries are handed to linePath() two at a time, starting at index i.
                for (int i = 0; i < positions.length; i += 2) {
                    // the first grid line is not drawn
                    if (i != 0) {
                        canvas.drawPath(linePath(path, i, positions), mGridPaint);
                        // Reset after each draw so every line is stroked on its own and paths
                        // never pile up.
                        path.reset();
                    }
                }
                canvas.restoreToCount(save);
            }
            if (mYAxis.isDrawZeroLineEnabled()) {
                drawZeroLine(canvas);
            }
        }
    }
}
