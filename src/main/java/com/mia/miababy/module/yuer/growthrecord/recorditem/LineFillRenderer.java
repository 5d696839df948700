/*
 * Replaces the line renderer's fill so a data set is filled down to a second line instead of to a
 * fixed baseline. The second line's entries come from the set's ZeroFillFormatter.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

final class LineFillRenderer extends LineChartRenderer {
    LineFillRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    // Fills the area between this data set and the lower line held by its ZeroFillFormatter, in chunks of 128 entries.
    @Override
    protected final void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        Path spline = this.mGenerateFillPath;
        int i = bounds.min;
        // range is the exclusive end index bounds.min + bounds.range. With min 0 and range 10, the
        // first pass covers 0 to 10. The next pass starts at 128, above last, which ends the loop.
        int range = bounds.range + bounds.min;
        int steps = 0;

        int first;
        int last;
        Entry firstEntry;
        do {
            first = i + steps * 128;
            last = first + 128;
            if (last > range) {
                last = range;
            }

            if (first <= last) {
                int prevDPx = first;
                float phaseY = mAnimator.getPhaseY();
                spline.reset();
                // The fill formatter must be a ZeroFillFormatter, or this cast throws. Its list is
                // read with the same indexes as this set, so both must hold index-aligned entries.
                List<Entry> maxLines = ((ZeroFillFormatter) dataSet.getFillFormatter()).getEntries();
                firstEntry = dataSet.getEntryForIndex(first);
                // The outline starts at the first x on the lower line, climbs to the upper entry,
                // and runs along the upper line to last.
                spline.moveTo(firstEntry.getX(), maxLines.get(0).getY());
                spline.lineTo(firstEntry.getX(), firstEntry.getY() * phaseY);

                int nextIndex;
                for (nextIndex = first + 1; nextIndex <= last; ++nextIndex) {
                    Entry entry = dataSet.getEntryForIndex(nextIndex);
                    spline.lineTo(entry.getX(), entry.getY() * phaseY);
                }

                // It then returns backwards along the lower line to first + 1, and close() joins
                // it back to the start, enclosing the band.
                for (nextIndex = last; nextIndex > prevDPx; --nextIndex) {
                    Entry maxEntry = maxLines.get(nextIndex);
                    spline.lineTo(maxEntry.getX(), maxEntry.getY() * phaseY);
                }

                spline.close();
                // The path is built in chart values and converted to pixels only here, before
                // filling.
                trans.pathValueToPixel(spline);

                // A fill drawable, when set, is used instead of the fill colour and alpha.
                Drawable drawable = dataSet.getFillDrawable();
                if (drawable != null) {
                    this.drawFilledPath(c, spline, drawable);
                } else {
                    this.drawFilledPath(c, spline, dataSet.getFillColor(), dataSet.getFillAlpha());
                }
            }

            ++steps;
        } while (first <= last);

    }
}
