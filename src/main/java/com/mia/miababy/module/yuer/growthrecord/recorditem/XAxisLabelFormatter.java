/*
 * Turns an x-axis value into the key of the matching entry in the chart view's graph.x_axis, using
 * the step given by GrowthChartView.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class XAxisLabelFormatter implements IAxisValueFormatter {
    final GrowthChartView chartView;
    final int step;

    XAxisLabelFormatter(GrowthChartView chartView, int step) {
        this.chartView = chartView;
        this.step = step;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        // Computed as (value - axis minimum) / (step - 1), truncated. With value 10, minimum 0 and step
        // 6, the index is 2.
        int index = (int) ((value - axis.getAxisMinimum()) / (float) (step - 1));
        // The graph is read from the chart view on each call, so it must be non-null when labels
        // are drawn. Indexes at or past the end of x_axis give an empty label.
        return index >= this.chartView.graph.x_axis.length ? "" : this.chartView.graph.x_axis[index].key;
    }
}
