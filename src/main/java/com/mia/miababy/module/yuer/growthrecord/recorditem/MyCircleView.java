/*
 * Draws a percentile ring: a full circle in a track colour, then an arc from the top in a front
 * colour, with the percent text centred inside. Callers set both colours, then call setPercent,
 * which fixes the arc's sweep and the text and requests a redraw. The view takes its size from its
 * measured width alone and draws as a square. MySqLayout measures its children as squares.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public class MyCircleView extends View {

    private Paint ringPaint;
    private Paint textPaint;
    /**
     * -90 degrees puts the start of the arc at the top of the circle, and the arc runs clockwise.
     */
    private float startAngle;
    private float sweepAngle;
    private RectF arcBounds;

    /**
     * Null until setPercent runs. onDraw measures and draws it, so setPercent must be called
     * before the view's first draw.
     */
    private String percentText;
    private int strokeWidth;
    private int frontColor;
    private int backgroundColor;
    private int percent;

    public MyCircleView(Context context) {
        super(context);
        ringPaint = new Paint();
        textPaint = new Paint();
        startAngle = -90.0F;
        sweepAngle = 270.0F;
        strokeWidth = 0;
        percent = 100;
        init();
    }

    public MyCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ringPaint = new Paint();
        textPaint = new Paint();
        startAngle = -90.0F;
        sweepAngle = 270.0F;
        strokeWidth = 0;
        percent = 100;
        init();
    }

    public MyCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint = new Paint();
        textPaint = new Paint();
        startAngle = -90.0F;
        sweepAngle = 270.0F;
        strokeWidth = 0;
        percent = 100;
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MyCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ringPaint = new Paint();
        textPaint = new Paint();
        startAngle = -90.0F;
        sweepAngle = 270.0F;
        strokeWidth = 0;
        percent = 100;
        init();
    }

    private void init() {
        frontColor = 0;
        backgroundColor = 0;
        // The stroke width is 15 dp. The ring colour set from resources just below is replaced by
        // the stored colours on every draw.
        strokeWidth = DensityUtil.dp2px(15.0F);
        setLayerType(View.LAYER_TYPE_HARDWARE, (Paint)null);
        ringPaint.setColor(this.getResources().getColor(R.color.yuer_growth_record_pinkline));
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth((float)this.strokeWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize((float)DensityUtil.sp2px(20.0F));
        textPaint.setColor(this.getResources().getColor(R.color.yuer_growth_record_setdate_text));
        // Left and top are inset by half the stroke, so the stroke stays inside the view. Right
        // and bottom are placeholders that onDraw overwrites.
        this.arcBounds = new RectF((float)this.strokeWidth * 1.0F / 2.0F, (float)this.strokeWidth * 1.0F / 2.0F, 1000.0F, 1000.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int measure = this.getMeasuredWidth();
        ringPaint.setColor(this.backgroundColor);
        // Radius (width - stroke) / 2 keeps the stroke's outer edge on the view edge. A 300 px
        // width with a 45 px stroke gives radius 127.5, and the stroke reaches 127.5 + 22.5 = 150.
        canvas.drawCircle((float)measure * 1.0F / 2.0F, (float)measure * 1.0F / 2.0F, (float)(measure - this.strokeWidth) * 1.0F / 2.0F, this.ringPaint);
        // The same inset is used on the right and bottom, so the arc lies exactly over the track
        // circle.
        arcBounds.bottom = arcBounds.right = (float)measure - (float)this.strokeWidth * 1.0F / 2.0F;
        ringPaint.setColor(this.frontColor);
        canvas.drawArc(this.arcBounds, this.startAngle, this.sweepAngle, false, this.ringPaint);
        float width = this.textPaint.measureText(this.percentText);
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        float height = fontMetrics.bottom;
        // Centres the text vertically. The baseline is half the text height (bottom - top) plus
        // the view centre, minus the descent.
        int baseline = (int)((height - fontMetrics.top) / 2.0F + (float)(measure / 2) - height);
        canvas.drawText(this.percentText, 0, this.percentText.length(), (float)(measure / 2) - width / 2.0F, (float)baseline, this.textPaint);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Only stores the colour, without invalidate. The change shows on the next draw, such as
        // the one setPercent requests.
        this.backgroundColor = backgroundColor;
    }

    public void setFrontColor(int frontColor) {
        this.frontColor = frontColor;
    }

    public void setPercent(int percent){
        this.percent = percent;
        // Multiplies as an int before the float division: 25 gives 9000 / 100 = 90 degrees, and
        // 100 gives a full 360.
        sweepAngle = percent * 360 / 100.0F;
        percentText = percent + "%";
        this.invalidate();
    }
}
