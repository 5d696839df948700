/*
 * Draws a thin horizontal indicator: a full-width rounded background bar and a shorter rounded
 * thumb that slides along it. setItemCount sizes the thumb and the scroll range for a strip that
 * shows five items per screen width. setScrollX then adds a scroll delta, clamps the running
 * position to that range, and moves the thumb proportionally before redrawing.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public class GrouponHorizontalScrollBar extends View {
    private Paint backgroundPaint;
    private Paint thumbPaint;

    private RectF backgroundRect;
    private RectF thumbRect;

    /**
     * Width of the whole bar in px; it sets both the background rect and the thumb travel.
     */
    private int barWidth;

    private int barHeight;

    private int cornerRadius;

    private int backgroundColor;

    private int thumbColor;

    private float thumbWidth;

    /**
     * Largest accumulated scroll, in px, that maps to the thumb touching the right end.
     */
    private int maxScroll;

    /**
     * Running total of deltas passed to setScrollX, not an absolute offset.
     */
    private float scrollPosition;

    public GrouponHorizontalScrollBar(Context context) {
        this(context,null);
    }

    public GrouponHorizontalScrollBar(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,-1);
    }

    /**
     * Attributes not present in the XML leave their field at zero, because defaults are only
     * applied to indices that getIndex reports.
     */
    public GrouponHorizontalScrollBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.GrouponHorizontalScrollBar);
        int indexCount = array.getIndexCount();
        for (int i = 0; i <indexCount; i++) {
            int index = array.getIndex(i);
            switch (index) {
                case 0:
                    this.barWidth = array.getDimensionPixelOffset(index,DensityUtil.dpToPx(15.0F));
                    break;
                case 1:
                    this.barHeight = array.getDimensionPixelOffset(index,DensityUtil.dpToPx(2.0F));
                    break;
                case 2:
                    this.backgroundColor = array.getColor(index,0xFFE0E0E0);
                    break;
                case 3:
                    this.thumbColor = array.getColor(index,0xFFFF4A4A);
                    break;
                case 4:
                    this.cornerRadius = array.getDimensionPixelOffset(index, 1);
                    break;
                default:
                    break;
            }
        }
        // Recycled before the paints are built; the values have already been copied into fields.
        array.recycle();
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setColor(this.backgroundColor);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.thumbPaint = new Paint();
        this.thumbPaint.setColor(this.thumbColor);
        this.thumbPaint.setStyle(Paint.Style.FILL);
        // The background rect is fixed at construction and is not resized if the view's measured
        // size differs.
        this.backgroundRect = new RectF(0,0,this.barWidth, this.barHeight);
        this.thumbRect = new RectF(0,0,0,0);
    }

    public final void setItemCount(int itemCount) {
        // The thumb covers the fraction of the bar that five items take of itemCount; with a 15 dp
        // bar and 10 items the thumb is 7.5 dp wide.
        this.thumbWidth = this.barWidth * (5f/(itemCount + 0.0f));
        // Each item is taken as a fifth of the screen width, so the range is the width of the
        // items beyond the first five. For example, on a 1080 px screen with 10 items: 216 × 5 =
        // 1080 px.
        this.maxScroll = DensityUtil.getScreenWidth()/5 * (itemCount - 5);
        // A zero delta keeps the stored position and only re-clamps it to the new range and
        // repositions the thumb.
        this.setScrollX(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(this.backgroundRect,this.cornerRadius,this.cornerRadius, this.backgroundPaint);
        canvas.drawRoundRect(this.thumbRect,this.cornerRadius,this.cornerRadius, this.thumbPaint);
    }

    @Override
    public void setScrollX(int diff) {
        this.scrollPosition += diff;
        if(this.scrollPosition < 0) {
            scrollPosition = 0;
        }else if(this.scrollPosition > this.maxScroll) {
            this.scrollPosition = this.maxScroll;
        }
        // Maps position to thumb offset linearly. For example, with a 30 px bar, a 15 px thumb and
        // a position of 540 out of 1080, the thumb left is 0.5 × 15 = 7.5 px.
        float thumbLeft = this.scrollPosition/this.maxScroll * (this.barWidth - this.thumbWidth);
        this.thumbRect.set(thumbLeft,0,thumbLeft + this.thumbWidth, this.barHeight);
        this.invalidate();
    }
}
