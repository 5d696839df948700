/*
 * Draws one outlined dot per page of the bound pager, centred in the view, with a filled dot for
 * the current page. The measured width holds every dot plus its spacing, and the height holds one
 * dot's diameter. Scroll callbacks record the page and the fraction scrolled. Without snap,
 * onPageScrolled moves the filled dot with the finger. With snap, the page changes only in
 * onPageSelected and the offset is ignored when drawing.
 */
package com.mia.miababy.uiwidget.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.ui.DensityUtil;

/**
 * A row of dots, one per page of the ViewPager it is bound to, with the current page filled.
 * Without snap the filled dot follows the scroll; with snap it moves once the page is selected.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private boolean mSnap;
    private int mCurrentPage;
    private float mPageOffset;
    private float mRadius = DensityUtil.dpToPx(3);
    /**
     * Starts as one diameter of gap between neighbouring dots' edges.
     */
    private float mDotSpacing = mRadius * 2;
    private Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setColor(0xffcccccc);
        mPaintFill.setColor(0xffffffff);
    }

    public void setSnap(boolean snap) {
        mSnap = snap;
        invalidate();
    }

    /**
     * The gap between two dots.
     */
    public void setDotSpacing(int spacing) {
        mDotSpacing = spacing;
        // Spacing changes the measured width, so this needs a new layout, not only a redraw.
        requestLayout();
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = viewPager.getCurrentItem();
        invalidate();
    }

    private int getCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Radius 3 px, spacing 6 px and 4 pages give 4 * 12 = 48 px plus padding; resolveSize lets
        // the parent's spec cap or fix that size.
        int width = (int) (getPaddingLeft() + getPaddingRight() + getCount() * (mRadius * 2 + mDotSpacing));
        int height = (int) (getPaddingTop() + getPaddingBottom() + mRadius * 2 + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float space = mRadius * 2 + mDotSpacing;
        // space is the centre-to-centre distance, and left is the first centre, chosen to centre
        // the row: width 100, space 12 and 4 pages give (100 - 36) / 2 = 32.
        float left = (getWidth() - space * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * space, y, mRadius, mPaintStroke);
        }
        float offset = mSnap ? 0 : mPageOffset;
        // The filled dot is drawn last, over the outlines; at offset 0.5 between pages 1 and 2 it
        // sits halfway between their dots.
        canvas.drawCircle(left + (mCurrentPage + offset) * space, y, mRadius, mPaintFill);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!mSnap) {
            mCurrentPage = position;
        }
        // The offset is still stored in snap mode, but onDraw uses 0 then.
        mPageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mSnap) {
            mCurrentPage = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
