// Small working replacement for MPAndroidChart's LineChart: a view that draws line data sets over an x axis and a left y axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View implements LineDataProvider {

    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final ChartAnimator animator = new ChartAnimator();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * The right axis is never calculated or drawn here, and its transformer is never prepared,
     * unlike the library, which shows a right axis by default.
     */
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private final Transformer leftTransformer = new Transformer(viewPortHandler);
    private final Transformer rightTransformer = new Transformer(viewPortHandler);
    private final Paint descriptionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private LineData data;
    private LineChartRenderer renderer;
    private XAxisRenderer xAxisRenderer;
    private YAxisRenderer leftYAxisRenderer;
    private boolean touchEnabled = true;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        renderer = new LineChartRenderer(this, animator, viewPortHandler);
        xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, leftTransformer);
        leftYAxisRenderer = new YAxisRenderer(viewPortHandler, axisLeft, leftTransformer);
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer;
    }

    public void setRenderer(LineChartRenderer renderer) {
        this.renderer = renderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    public void setRendererLeftYAxis(YAxisRenderer renderer) {
        leftYAxisRenderer = renderer;
    }

    /** Touches (dragging, highlighting) are not handled by this chart either way. */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    @Override
    public float getYChartMin() {
        // Only the left axis is read, unlike the library, which takes the lower of the left and
        // right axis minimums.
        return axisLeft.getAxisMinimum();
    }

    /** Redraws after the data changed. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data the view stays blank, unlike the library, which draws a no-data text.
        if (data == null) {
            return;
        }
        xAxis.calculate(data.getXMin(), data.getXMax());
        axisLeft.calculate(data.getYMin(), data.getYMax());
        float left = 0;
        Paint labelPaint = new Paint();
        labelPaint.setTextSize(axisLeft.getTextSize());
        for (int i = 0; i < axisLeft.mEntries.length; i++) {
            left = Math.max(left, labelPaint.measureText(axisLeft.getFormattedLabel(i)));
        }
        left += axisLeft.getTextSize();
        float bottom = xAxis.getTextSize() * 2;
        float edge = axisLeft.getTextSize();
        viewPortHandler.setContent(left, edge, getWidth() - edge, getHeight() - bottom);
        leftTransformer.prepareMatrix(xAxis.getAxisMinimum(), xAxis.getAxisMaximum() - xAxis.getAxisMinimum(),
                axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum());
        xAxisRenderer.renderGridLines(canvas);
        leftYAxisRenderer.renderGridLines(canvas);
        xAxisRenderer.renderLimitLines(canvas);
        renderer.drawData(canvas);
        xAxisRenderer.renderAxisLine(canvas);
        xAxisRenderer.renderAxisLabels(canvas);
        leftYAxisRenderer.renderAxisLabels(canvas);
        if (description.isEnabled() && description.getText() != null) {
            descriptionPaint.setTextSize(description.getTextSize());
            descriptionPaint.setColor(description.getTextColor());
            descriptionPaint.setTextAlign(description.getTextAlign());
            float x = Float.isNaN(description.getX()) ? getWidth() - edge : description.getX();
            float y = Float.isNaN(description.getY()) ? getHeight() - edge : description.getY();
            canvas.drawText(description.getText(), x, y, descriptionPaint);
        }
    }
}
