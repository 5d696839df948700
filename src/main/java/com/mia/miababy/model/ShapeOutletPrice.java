/*
 * Draws a price string at a stored position with its own size, color and weight, scaling both
 * position and size by the factor passed in.
 */
package com.mia.miababy.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.mia.miababy.utils.AppUtils;

public class ShapeOutletPrice {
    private final String TYPEFACE_BOLD = "bold";

    public String price;
    public String color;
    public float left;
    public float top;
    public int fontsize; // px to dp
    public String fontweight; // 粗体

    private Paint mPaint;
    private Paint.FontMetrics fontMetrics;

    public void onDrawPrice(Canvas canvas, float scale) {
        // The paint and font metrics are built on the first call only. Size, color and weight are
        // fixed by that call's scale and fields, so later changes to them are not picked up.
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(this.fontsize * scale);
            mPaint.setColor(AppUtils.parseColor(this.color, 0));
            mPaint.setStyle(Paint.Style.FILL);

            if (TYPEFACE_BOLD.equals(fontweight)) {
                mPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            }

            this.fontMetrics = mPaint.getFontMetrics(); // 获取fontMetrics
        }

        // 通过y - fontMetrics.ascent来实现文本基线为y的效果。
        canvas.drawText("" + this.price, this.left * scale, this.top * scale - this.fontMetrics.ascent, mPaint);
    }
}
