/*
 * Draws a timeline marker: a vertical dashed line broken by a ring at (centerX, centerY). Type 2
 * also draws a filled dot inside the ring. setPinkLineType picks the style and setTopDis moves the
 * ring vertically, each requesting a redraw. The marker's colour, stroke widths and dash come from
 * init.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public class RecordItemPinkLineView extends View {
    /**
     * 1 draws the ring and lines, 2 adds the dot, and any other value draws nothing.
     */
    int pinkLineType;
    private int dashStrokeWidth;
    /**
     * smallRadius (9 px) is the ring's radius and largeRadius (5 px) is the dot's, so the dot sits
     * inside the ring.
     */
    private int smallRadius;
    private int largeRadius;
    private int centerX;
    private int centerY;
    private Paint dashPaint;
    private Paint circlePaint;
    private boolean enabled;

    public RecordItemPinkLineView(Context context) {
        // Unlike the other constructors, this one does not call init. The paints keep their
        // default settings and centerX stays at 50 px.
        super(context);
        this.pinkLineType = 1;
        this.dashStrokeWidth = 3;
        this.smallRadius = 9;
        this.largeRadius = 5;
        this.centerX = 50;
        this.centerY = 50;
        this.dashPaint = new Paint();
        this.circlePaint = new Paint();
        this.enabled = false;
    }

    public RecordItemPinkLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.pinkLineType = 1;
        this.dashStrokeWidth = 3;
        this.smallRadius = 9;
        this.largeRadius = 5;
        this.centerX = 50;
        this.centerY = 50;
        this.dashPaint = new Paint();
        this.circlePaint = new Paint();
        this.enabled = false;
        this.init();
    }

    public RecordItemPinkLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.pinkLineType = 1;
        this.dashStrokeWidth = 3;
        this.smallRadius = 9;
        this.largeRadius = 5;
        this.centerX = 50;
        this.centerY = 50;
        this.dashPaint = new Paint();
        this.circlePaint = new Paint();
        this.enabled = false;
        this.init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RecordItemPinkLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.pinkLineType = 1;
        this.dashStrokeWidth = 3;
        this.smallRadius = 9;
        this.largeRadius = 5;
        this.centerX = 50;
        this.centerY = 50;
        this.dashPaint = new Paint();
        this.circlePaint = new Paint();
        this.enabled = false;
        this.init();
    }

    private void init() {
        setLayerType(View.LAYER_TYPE_HARDWARE, (Paint)null);
        this.circlePaint.setColor(this.getResources().getColor(R.color.yuer_growth_record_pinkline));
        this.circlePaint.setAntiAlias(true);

        this.circlePaint.setStrokeWidth(2.0F);
        this.dashPaint.setColor(this.getResources().getColor(R.color.yuer_growth_record_pinkline));
        this.dashPaint.setAntiAlias(true);
        this.dashPaint.setStrokeWidth((float)this.dashStrokeWidth);
        // The dash pattern is 4 px drawn, then 2 px skipped.
        PathEffect effect = new DashPathEffect(new float[]{4.0F, 2.0F}, 0.0F);
        this.dashPaint.setPathEffect(effect);
        // Moves the marker to 35 dp from the left, replacing the 50 px set in the constructors.
        this.centerX = DensityUtil.dp2px(35.0F);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        switch(this.pinkLineType) {
            // Case 2 has no break, so it falls through to case 1, and the ring and lines are drawn
            // over the dot.
            case 2:
                this.circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.circlePaint.setStrokeWidth(2.0F);
                canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)this.largeRadius, this.circlePaint);
            case 1:
                canvas.save();
                // The paint is shared with the dot, so its style must be reset to STROKE, or the
                // ring would be drawn filled after case 2.
                this.circlePaint.setStyle(Paint.Style.STROKE);
                this.circlePaint.setStrokeWidth(2.0F);
                canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)this.smallRadius, this.circlePaint);
                int endX = this.centerX;
                int endY = this.centerY - this.smallRadius;
                // Four floats make one segment, from the top of the view down to the ring's top
                // edge.
                canvas.drawLines(new float[]{(float)this.centerX, 0.0F, (float)endX, (float)endY}, this.dashPaint);
                int startX = this.centerX;
                int startY = this.centerY + this.smallRadius;
                // The lower segment runs from the ring's bottom edge to the view's bottom, so
                // neither line crosses the ring.
                canvas.drawLines(new float[]{(float)startX, (float)startY, (float)startX, (float)this.getMeasuredHeight()}, this.dashPaint);
                canvas.restore();
            default:
        }
    }

    public void setPinkLineType(int pinkLineType) {
        this.pinkLineType = pinkLineType;
        this.invalidate();
    }

    public void setTopDis(int topDis) {
        // Half of topDis plus 30 dp. A topDis of 40 px puts the centre at 20 px + 30 dp.
        this.centerY = topDis / 2 + DensityUtil.dp2px(30.0F);
        this.invalidate();
    }
}
