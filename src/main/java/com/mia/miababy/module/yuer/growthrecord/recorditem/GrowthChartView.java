/*
 * Draws a growth chart: a filled band between reference minimum and maximum curves, a middle line,
 * and the baby's own measurements. setGraph must run first. It sets the unit, configures both axes
 * from the graph's x_axis and y_axis arrays, and then calls refreshChart. refreshChart samples the
 * reference curves, clamps the baby's points into the y range, and either builds the data sets or
 * replaces their values. The renderers installed in the constructor draw the band fill, and
 * XAxisLabelFormatter reads the graph field back to label the x axis.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.LimitLine.LimitLabelPosition;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineDataSet.Mode;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.BabyGraph;
import com.mia.miababy.model.PointInfo;

import java.util.ArrayList;
import java.util.List;

public final class GrowthChartView extends FrameLayout {
    /**
     * Package-private because XAxisLabelFormatter reads it on every label it formats.
     */
    BabyGraph graph;
    /**
     * Holds the last baby point with high_light == 1. refreshChart does not clear it first, so a
     * point found in an earlier graph stays set when a later graph has none.
     */
    private PointInfo highlightPoint;
    private String unit;
    /**
     * Assigned only in setGraph. refreshChart uses it for the limit line, so it depends on
     * setGraph having run before it.
     */
    private XAxis xAxis;
    private YAxis yAxis;
    private LineChart chart;
    private LineData lineData;

    public GrowthChartView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.yuer_growthrecord_chart_view, this);
        chart = (LineChart) findViewById(R.id.yuer_height_line);
        chart.getLegend().setEnabled(false);
        chart.setSelected(false);
        chart.setTouchEnabled(false);
        chart.getAxisRight().setEnabled(false);
        // LineFillRenderer fills between the max set and the min entries held by its
        // ZeroFillFormatter. XAxisTickRenderer replaces x grid lines with short ticks.
        chart.setRenderer(new LineFillRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()));
        chart.setXAxisRenderer(new XAxisTickRenderer(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));
        chart.setRendererLeftYAxis(new DashedLineYAxisRenderer(chart.getViewPortHandler(), chart.getAxisLeft(), chart.getTransformer(YAxis.AxisDependency.LEFT)));
    }

    private void refreshChart() {
        if (graph != null) {
            ArrayList<Entry> yVals1 = new ArrayList();
            ArrayList<Entry> yVals2 = new ArrayList();
            ArrayList<Entry> yVals3 = new ArrayList();
            ArrayList<Entry> yVals4 = new ArrayList();
            ArrayList<Entry> yVals5 = new ArrayList();
            List<PointInfo> min_point_list = graph.min_point_list;
            List<PointInfo> max_point_list = graph.max_point_list;
            List<PointInfo> baby_point_list = graph.baby_point_list;
            // Each sampled index is read from both lists, so min_point_list must hold at least one
            // point and max_point_list at least as many as it.
            int size = min_point_list.size();

            // Samples every 30th point of the reference curves, always including the last one.
            int sample;
            for (sample = 0; sample < size / 30 + 1; ++sample) {
                int index = sample * 30;
                // The last sample is moved to the final point. With 100 points, 100 / 30 = 3, so
                // samples 0 to 3 read indexes 0, 30, 60 and 99. With 60 points, they read 0, 30
                // and 59.
                if (sample == min_point_list.size() / 30) {
                    index = min_point_list.size() - 1;
                }

                float x = min_point_list.get(index).x;
                float y = min_point_list.get(index).y;
                yVals1.add(new Entry(x, y));
                x = max_point_list.get(index).x;
                y = max_point_list.get(index).y;
                yVals2.add(new Entry(x, y));
                x = min_point_list.get(index).x;
                y = min_point_list.get(index).y;
                // The middle line averages the two curves at the same x. A min of 10 and a max of
                // 14 give 12.
                y = (y + max_point_list.get(index).y) / 2.0F;
                yVals3.add(new Entry(x, y));
            }

            int i;
            PointInfo pointInfo;
            if (baby_point_list != null) {
                // The first and last y_axis values are the bounds. setGraph uses the same values
                // for the axis range.
                float min = this.graph.y_axis[0].value;
                float max = this.graph.y_axis[this.graph.y_axis.length - 1].value;

                // Clamps the baby's points into the visible y range.
                for (i = 0; i < baby_point_list.size(); ++i) {
                    pointInfo = baby_point_list.get(i);
                    // The clamp writes into the graph's own PointInfo objects, so the stored
                    // measurements change as well, not just the plotted copy.
                    if (pointInfo.y < min) {
                        pointInfo.y = min;
                    } else if (pointInfo.y > max) {
                        pointInfo.y = max;
                    }

                    if (pointInfo.high_light == 1) {
                        this.highlightPoint = pointInfo;
                        float x = pointInfo.x;
                        float y = pointInfo.y;
                        Drawable drawable = this.getResources().getDrawable(R.drawable.yuer_growth_baby_record_select_point);
                        // The highlighted point carries the selection drawable as its entry icon.
                        yVals5.add(new Entry(x, y, drawable));
                    } else {
                        float x = pointInfo.x;
                        float y = pointInfo.y;
                        yVals5.add(new Entry(x, y));
                    }
                }
            }

            // This path is taken only when the chart already has more than two sets, which happens
            // only if baby points were present when the sets were built. Otherwise the sets are
            // rebuilt on every call. The min entries in yVals1 are not written here, so the lower
            // edge of the band keeps the entries its ZeroFillFormatter got when the sets were
            // created.
            if (this.chart.getData() != null && this.chart.getData().getDataSetCount() > 2) {
                LineDataSet set1 = (LineDataSet) this.chart.getData().getDataSetByIndex(0);
                LineDataSet set2 = (LineDataSet) this.chart.getData().getDataSetByIndex(1);
                set1.setValues(yVals2);
                set2.setValues(yVals3);
                if (this.graph.baby_point_list != null && !this.graph.baby_point_list.isEmpty()) {
                    LineDataSet set3 = (LineDataSet) this.chart.getData().getDataSetByIndex(2);
                    set3.setValues(yVals5);
                }

                // The first call recomputes the data's value ranges. The second makes the chart
                // recalculate its axes and layout from them.
                this.chart.getData().notifyDataChanged();
                this.chart.notifyDataSetChanged();
            } else {
                // The max curve is drawn as a transparent, zero-width line with only its fill
                // visible.
                LineDataSet set1 = new LineDataSet(yVals2, "DataSet 1");
                set1.setAxisDependency(AxisDependency.LEFT);
                set1.setColor(0);
                set1.setMode(Mode.LINEAR);
                set1.setDrawCircles(false);
                set1.setLineWidth(0.0F);
                set1.setCircleRadius(0.0F);
                set1.setDrawFilled(true);
                set1.setDrawIcons(false);
                set1.setHighlightEnabled(false);
                set1.setDrawValues(false);
                LineDataSet set2 = new LineDataSet(yVals1, "min lines");
                // The min set is never added to dataSets. It exists only inside the fill
                // formatter, where LineFillRenderer uses it as the lower edge of the band.
                set1.setFillFormatter(new ZeroFillFormatter(set2));
                LineDataSet set3 = new LineDataSet(yVals3, "DataSet 3");
                set3.setAxisDependency(AxisDependency.LEFT);
                set3.setMode(Mode.LINEAR);
                set3.setDrawCircleHole(false);
                set3.setColor(-4854811);
                set3.setLineWidth(0.5F);
                set3.setDrawCircles(false);
                set3.setDrawFilled(false);
                ArrayList<ILineDataSet> dataSets = new ArrayList();
                dataSets.add(set1);
                dataSets.add(set3);
                // Whether this fourth set is added decides the set count, and so which branch
                // later refreshes take.
                if (this.graph.baby_point_list != null && !this.graph.baby_point_list.isEmpty()) {
                    LineDataSet set4 = new LineDataSet(yVals5, "DataSet 4");
                    set4.setAxisDependency(AxisDependency.LEFT);
                    set4.setDrawCircleHole(false);
                    set4.setColor(this.getResources().getColor(R.color.yuer_growth_standard_Heavier_color));
                    set4.setLineWidth(0.5F);
                    set4.setDrawCircles(true);
                    set4.setCircleRadius(2.5F);
                    set4.setCircleColor(this.getResources().getColor(R.color.yuer_growth_standard_Heavier_color));
                    set4.setDrawFilled(false);
                    set4.setDrawValues(false);
                    dataSets.add(set4);
                }

                this.lineData = new LineData(dataSets);
                this.lineData.setDrawValues(false);
                // Marks the highlighted x with a vertical dashed line, 3 dp on and 3 dp off.
                // Existing limit lines are removed first, so repeated builds do not stack them.
                if (this.highlightPoint != null) {
                    float x = this.highlightPoint.x;
                    LimitLine ll = new LimitLine(x, "");
                    x = (float) DensityUtil.dp2px(3.0F);
                    ll.enableDashedLine(x, x, 0.0F);
                    ll.setLineWidth(1.0F);
                    ll.setLineColor(this.getResources().getColor(R.color.yuer_growth_standard_Heavier_color));
                    ll.setLabelPosition(LimitLabelPosition.RIGHT_TOP);
                    ll.setTextColor(this.getResources().getColor(R.color.yuer_growth_standard_Heavier_color));
                    ll.setTextSize(12.0F);
                    this.xAxis.removeAllLimitLines();
                    this.xAxis.addLimitLine(ll);
                }

                // Shows the unit text at 24 dp by 17 dp from the chart's top-left.
                Description desc = new Description();
                desc.setText(this.unit);
                desc.setTextSize(10.0F);
                desc.setTextAlign(Paint.Align.LEFT);
                desc.setPosition((float) DensityUtil.dp2px(24.0F), (float) DensityUtil.dp2px(17.0F));
                this.chart.setDescription(desc);
                this.chart.setData(this.lineData);
            }
        }

    }

    public final void setGraph(BabyGraph graph, String babyType) {
        // Any babyType other than this literal, including null, gives "cm". equalsIgnoreCase
        // returns false for null.
        if ("体重".equalsIgnoreCase(babyType)) {
            this.unit = "kg";
        } else {
            this.unit = "cm";
        }

        this.graph = graph;
        // With a null graph, only the unit and field change. The axes and chart data stay as they
        // were.
        if (this.graph != null) {
            this.xAxis = this.chart.getXAxis();
            this.xAxis.setPosition(XAxisPosition.BOTTOM);
            this.xAxis.setAvoidFirstLastClipping(true);
            this.xAxis.setDrawAxisLine(true);
            this.xAxis.setAxisLineColor(this.getResources().getColor(R.color.yuer_growth_record_step_info_bgcolor));
            this.xAxis.setLabelCount(this.graph.x_axis.length);
            this.xAxis.setTextSize(8.0F);
            this.xAxis.setDrawGridLines(true);
            this.xAxis.setGridLineWidth(1.0F);
            this.xAxis.setGridColor(-12958);
            if (graph != null) {
                // The average spacing between x labels, truncated. Ends of 0 and 36 over 7 labels
                // give 36 / 6 = 6, and 0 to 10 over 4 labels gives 3.33, truncated to 3.
                int step = (int) ((this.graph.x_axis[this.graph.x_axis.length - 1].value - this.graph.x_axis[0].value) / (float) (this.graph.x_axis.length - 1));
                this.xAxis.setAxisMinimum(graph.x_axis[0].value);
                this.xAxis.setAxisMaximum(graph.x_axis[this.graph.x_axis.length - 1].value);
                this.xAxis.setValueFormatter(new XAxisLabelFormatter(this, step));
            }

            this.yAxis = this.chart.getAxisLeft();
            this.yAxis.setDrawZeroLine(false);
            this.yAxis.setTextSize(10.0F);
            this.yAxis.setPosition(YAxisLabelPosition.OUTSIDE_CHART);
            this.yAxis.setDrawGridLines(true);
            this.yAxis.setGridLineWidth(0.5F);
            // The y grid is dashed 2.5 dp on and 2.5 dp off.
            float sourceUnit = DensityUtil.dp2px(2.5F);
            DashPathEffect pe = new DashPathEffect(new float[]{sourceUnit, sourceUnit}, 0.0F);
            this.yAxis.setGridDashedLine(pe);
            this.yAxis.setGridColor(-1250068);
            if (graph != null) {
                this.yAxis.setAxisMinimum(graph.y_axis[0].value);
                this.yAxis.setAxisMaximum(graph.y_axis[this.graph.y_axis.length - 1].value);
                this.yAxis.setLabelCount(this.graph.y_axis.length);
            }

            // Runs after the axes are set, so xAxis is assigned by the time the limit line is
            // added.
            this.refreshChart();
        }

    }

    /**
     * Only stores the graph; nothing is redrawn and the axes are not reconfigured. The x labels
     * still read this graph the next time the chart draws.
     */
    public final void setDate(BabyGraph babyGraph) {
        this.graph = babyGraph;
    }
}
