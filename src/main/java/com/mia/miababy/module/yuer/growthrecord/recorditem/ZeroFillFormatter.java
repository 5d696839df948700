/*
 * Carries a second data set's entries to LineFillRenderer, which uses them as the lower edge of
 * the fill.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

final class ZeroFillFormatter implements IFillFormatter {
    private ILineDataSet dataSet;

    ZeroFillFormatter(ILineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public final float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        // LineFillRenderer's drawLinearFill never calls this; it takes the edge from getEntries
        // instead.
        return 0.0F;
    }

    public final List<Entry> getEntries() {
        // The stored set must be a LineDataSet for this cast to succeed. If it was constructed
        // with null, the method returns null.
        return this.dataSet != null ? ((LineDataSet) this.dataSet).getValues() : null;
    }
}
