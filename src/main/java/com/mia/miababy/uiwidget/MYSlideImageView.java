/*
 * Shows data items as swipeable slides in a ViewPager and draws a row of dots over them. setData
 * groups the items into pages, one item each or lists of mRowCount items. The inner adapter asks
 * the Strategy for each page's view, taking the position modulo the page count so a looping pager
 * can report a huge count. A Handler message advances the pager every PLAY_INTERVAL ms.
 * schedulePlay is the one place that re-arms that message and is called on new data, touch
 * release, resume and attach; pause, touch down and detach cancel it. setRowCount and setLoopSlide
 * should come before setData, which does the grouping and picks the start position.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mia.commons.ui.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of slides built by a Strategy, with dots for the current slide. It can loop, play on its
 * own (paused while touched and between onPause and onResume), and put several data items on
 * one slide (setRowCount), in which case the Strategy gets a List of them.
 */
public class MYSlideImageView extends FrameLayout implements Handler.Callback {

    private static final int MSG_NEXT = 1;
    /**
     * Delay in milliseconds between automatic advances.
     */
    private static final long PLAY_INTERVAL = 4000;

    public interface Strategy {
        View instantiateItem(Context context, Object data, int position);
    }

    private ViewPager mViewPager;
    private SlideAdapter mAdapter = new SlideAdapter();
    private Strategy mStrategy;
    /**
     * mData keeps the raw items for getDataCount, while mPages holds what the adapter shows:
     * either the items themselves or sublists of them.
     */
    private List<?> mData;
    private List<Object> mPages = new ArrayList<>();
    private int mRowCount = 1;
    private boolean mLoopSlide;
    private boolean mAutoPlay;
    private boolean mPaused;
    private Handler mHandler = new Handler(this);

    private Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mIndicatorFillColor = 0xffffffff;
    private int mIndicatorBottomMargin = DensityUtil.dpToPx(8);
    private int mIndicatorVisibility = VISIBLE;
    private int mDotRadius = DensityUtil.dpToPx(3);

    public MYSlideImageView(Context context) {
        this(context, null);
    }

    public MYSlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mViewPager = new ViewPager(context);
        mViewPager.setClipToPadding(false);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Redraws so the dot row follows the newly selected page.
                invalidate();
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setStrategy(Strategy strategy) {
        mStrategy = strategy;
    }

    public void setData(List<?> data) {
        mData = data;
        mPages.clear();
        if (data != null) {
            if (mRowCount <= 1) {
                mPages.addAll(data);
            } else {
                for (int i = 0; i < data.size(); i += mRowCount) {
                    // Seven items with mRowCount 3 give the pages [0..2], [3..5] and [6]; the last
                    // page holds the remainder.
                    mPages.add(new ArrayList<>(data.subList(i, Math.min(i + mRowCount, data.size()))));
                }
            }
        }
        // The adapter returns POSITION_NONE for every page, so this rebuilds all slide views.
        mAdapter.notifyDataSetChanged();
        // A looping pager starts far from both ends, on the first slide.
        int count = mPages.size();
        // count * 1000 is a multiple of count, so the adapter's modulo maps it to page 0; five
        // pages start at item 5000.
        mViewPager.setCurrentItem(isLooping() ? count * 1000 : 0, false);
        invalidate();
        // Restarts the timer so new data gets a full interval before the first advance.
        schedulePlay();
    }

    public int getDataCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setRowCount(int rowCount) {
        // Takes effect at the next setData; pages already built are not regrouped.
        mRowCount = rowCount;
    }

    public void setLoopSlide(boolean loopSlide) {
        mLoopSlide = loopSlide;
        // Refreshes the adapter count, which switches between the page count and
        // Integer.MAX_VALUE; the current item is not moved here.
        mAdapter.notifyDataSetChanged();
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        schedulePlay();
    }

    public void setPageMargin(int margin) {
        mViewPager.setPageMargin(margin);
    }

    public void setPagePadding(int left, int top, int right, int bottom) {
        mViewPager.setPadding(left, top, right, bottom);
    }

    public int getPagePaddingHeight() {
        return mViewPager.getPaddingTop() + mViewPager.getPaddingBottom();
    }

    /**
     * The width of one slide; before layout it is taken from the screen width.
     */
    public int getPageWidth() {
        int width = getWidth() > 0 ? getWidth() : DensityUtil.getScreenWidth();
        return width - mViewPager.getPaddingLeft() - mViewPager.getPaddingRight();
    }

    public void setIndicatorVisible(int visibility) {
        mIndicatorVisibility = visibility;
        invalidate();
    }

    public void setIndicatorFillColor(int color) {
        mIndicatorFillColor = color;
        invalidate();
    }

    public void setIndicatorBottomMargin(int margin) {
        mIndicatorBottomMargin = margin;
        invalidate();
    }

    public void setViewPagerListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public void onPause() {
        mPaused = true;
        // mPaused keeps schedulePlay from re-arming the timer until onResume.
        mHandler.removeMessages(MSG_NEXT);
    }

    public void onResume() {
        mPaused = false;
        schedulePlay();
    }

    private boolean isLooping() {
        // A single page never loops, so it cannot be swiped past.
        return mLoopSlide && mPages.size() > 1;
    }

    private void schedulePlay() {
        // Removing first keeps at most one advance pending, so repeated calls don't stack up and
        // speed playback.
        mHandler.removeMessages(MSG_NEXT);
        if (mAutoPlay && !mPaused && mPages.size() > 1) {
            mHandler.sendEmptyMessageDelayed(MSG_NEXT, PLAY_INTERVAL);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        int next = mViewPager.getCurrentItem() + 1;
        // Without looping the index wraps: on the last of 3 pages, item 2 + 1 = 3, and 3 % 3 = 0
        // goes back to the first page.
        mViewPager.setCurrentItem(isLooping() ? next : next % mPages.size());
        schedulePlay();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch holds playback; release or cancel re-arms a full interval.
            mHandler.removeMessages(MSG_NEXT);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            schedulePlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops pending advances from moving a detached pager.
        mHandler.removeMessages(MSG_NEXT);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedulePlay();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = mPages.size();
        if (mIndicatorVisibility != VISIBLE || count <= 1) {
            return;
        }
        // Item positions are large in loop mode, and the modulo maps them back to a page: item
        // 5002 with 5 pages lights dot 2.
        int current = mViewPager.getCurrentItem() % count;
        // Dot centres are four radii apart, and x centres the row: with 3 pages, radius r and
        // width w, the first centre sits at (w - 8r) / 2.
        int space = mDotRadius * 4;
        float x = (getWidth() - space * (count - 1)) / 2f;
        float y = getHeight() - mIndicatorBottomMargin - mDotRadius;
        for (int i = 0; i < count; i++) {
            // The other dots keep the fill colour's RGB with its alpha replaced by 0x66, so they
            // show as a fainter version of the current dot.
            mDotPaint.setColor(i == current ? mIndicatorFillColor : (mIndicatorFillColor & 0x00ffffff) | 0x66000000);
            canvas.drawCircle(x + i * space, y, mDotRadius, mDotPaint);
        }
    }

    private final class SlideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // In loop mode the count is Integer.MAX_VALUE, so from the start position swiping
            // either way practically never reaches an end.
            return isLooping() ? Integer.MAX_VALUE : mPages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = position % mPages.size();
            View view = mStrategy.instantiateItem(container.getContext(), mPages.get(realPosition), realPosition);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every slide on notifyDataSetChanged,
            // so new data or a new grouping always shows.
            return POSITION_NONE;
        }
    }
}
