/*
 * Draws a bar one page-slot wide across this view. The view's inner width is split evenly by the
 * pager's page count, and the bar sits at the current page plus the scroll offset, so it glides
 * while swiping. The view registers itself as the pager's listener and records position and offset
 * in onPageScrolled. It forwards all three callbacks to the second listener. With fades on, each
 * scroll restores full alpha and cancels any pending fade, and the idle state posts mFadeRunnable,
 * which sets the alpha to 0 after FADE_DELAY ms.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A line under the tab of the current page of the ViewPager it is bound to, following the scroll.
 * With fades on, the line fades out once the pager stops. Page changes are passed on to the
 * listener set with setOnPageChangeListener.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Milliseconds the bar stays fully shown after the pager settles or after setFades(true).
     */
    private static final int FADE_DELAY = 300;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private boolean mFades = true;
    private int mCurrentPage;
    private float mPositionOffset;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Runnable mFadeRunnable = new Runnable() {
        @Override
        public void run() {
            mPaint.setAlpha(0);
            invalidate();
        }
    };

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xffff4a7d);
    }

    public void setFades(boolean fades) {
        mFades = fades;
        // Clears any pending fade and shows the bar fully; with fades on, it fades out again after
        // the delay.
        removeCallbacks(mFadeRunnable);
        mPaint.setAlpha(255);
        if (fades) {
            postDelayed(mFadeRunnable, FADE_DELAY);
        }
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Unregisters from the previous pager so it no longer moves this bar.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = mViewPager.getCurrentItem();
        invalidate();
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        // Stores the page at once, so the bar is drawn there before the pager's scroll callbacks
        // update it.
        mCurrentPage = item;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        // With 300 px of inner width and 3 pages, each slot is 100 px; halfway from page 1 to page
        // 2 (offset 0.5) puts the bar 150 px past the left padding.
        float left = getPaddingLeft() + pageWidth * (mCurrentPage + mPositionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        mPositionOffset = positionOffset;
        if (mFades) {
            // A scroll brings the bar back at full alpha and cancels the pending fade, so it stays
            // visible while the pager moves.
            removeCallbacks(mFadeRunnable);
            mPaint.setAlpha(255);
        }
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The fade is armed only once the pager has settled.
        if (mFades && state == ViewPager.SCROLL_STATE_IDLE) {
            postDelayed(mFadeRunnable, FADE_DELAY);
        }
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
