/*
 * Draws the pink timeline marker beside a tip row: a ring with a filled dot at its center, plus
 * dashed vertical lines from the view's top down to the ring and from the ring down to the bottom.
 * setup prepares both paints from the pink color resource and fixes the horizontal center at 15dp.
 * setTopDis moves the vertical center to line up with the row's date text.
 */
package com.mia.miababy.module.yuer.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public class StandardItemPinkLineView extends View {
    private Paint dashPaint = new Paint();
    private Paint dashLinePaint = new Paint();
    /**
     * Radii and stroke widths are raw pixels, while centerX is converted from dp in setup.
     */
    private int strokeWidth = 3;
    private int outerRadius = 17;
    private int innerRadius = 9;
    private int centerX = 50;
    private int centerY = 50;
    private boolean ready = false;

    public StandardItemPinkLineView(Context context) {
        super(context);
    }

    public StandardItemPinkLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public StandardItemPinkLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StandardItemPinkLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    private void setup() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        dashPaint.setColor(getResources().getColor(R.color.yuer_growth_record_pinkline));
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(strokeWidth);

        dashLinePaint.setColor(getResources().getColor(R.color.yuer_growth_record_pinkline));
        dashLinePaint.setAntiAlias(true);
        dashLinePaint.setStrokeWidth(strokeWidth);
        // Dashes are 4px on and 2px off, starting at phase 0.
        dashLinePaint.setPathEffect(new DashPathEffect(new float[]{4, 2}, 0));

        centerX = DensityUtil.dpToPx(15);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The ring is stroked at width 2, overriding the width 3 set in setup. The same paint is
        // then switched to fill for the inner dot, so its style is set again on every draw.
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(2);
        canvas.drawCircle((float)centerX, (float) centerY, (float) outerRadius, dashPaint);

        dashPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle((float)centerX, (float)centerY, (float)innerRadius, dashPaint);
        // The lines stop at the ring's edge, leaving a gap of outerRadius above and below the
        // center.
        canvas.drawLines(new float[] {centerX, 0, centerX, centerY - outerRadius}, dashLinePaint);
        canvas.drawLines(new float[] {centerX, centerY + outerRadius, centerX, getHeight()}, dashLinePaint);
        canvas.restore();
    }

    public void setTopDis(int height) {
        // The center sits 15dp plus half the date height from the top. At density 2 with a 40px
        // date, that is 30 + 20 = 50px.
        centerY = DensityUtil.dpToPx(15) + height / 2;
        measure(0, 0);
        invalidate();
    }
}
