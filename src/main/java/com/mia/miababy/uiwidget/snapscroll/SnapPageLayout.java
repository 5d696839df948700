/*
 * Stacks two pages vertically, each as tall as this layout, and shows one at a time by scrolling
 * the layout itself. Touch handling has two steps. onInterceptTouchEvent leaves events to the page
 * until a vertical drag beyond touch slop starts while the page content is at its edge. From then
 * on onTouchEvent moves the layout with the finger, and on release snapTo animates to a page
 * through the Scroller, which computeScroll drives frame by frame. mCurrentScreen is set when a
 * snap starts, so the listener hears of it before the animation ends. setSnapPages must be called
 * before any touch is handled.
 */
package com.mia.miababy.uiwidget.snapscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two full-height pages, one above the other. Dragging up past the bottom of the upper page
 * snaps to the lower page; dragging down past the top of the lower page snaps back. The listener
 * hears 1 when the lower page is reached and -1 when the upper page is reached again.
 */
public class SnapPageLayout extends ViewGroup {

    public interface SnapPageContent {
        View getRootView();

        boolean isAtTop();

        boolean isAtBottom();
    }

    public interface PageSnapedListener {
        void onSnapedCompleted(int snapPage);
    }

    private SnapPageContent mTopPage;
    private SnapPageContent mBottomPage;
    private PageSnapedListener mListener;
    private Scroller mScroller;
    private int mTouchSlop;
    /**
     * 0 for the upper page, 1 for the lower.
     */
    private int mCurrentScreen;
    private float mDownY;
    /**
     * mDownY is where the gesture started, for the slop test; mLastY is the previous move
     * position, for per-move deltas.
     */
    private float mLastY;

    public SnapPageLayout(Context context) {
        this(context, null);
    }

    public SnapPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSnapPages(SnapPageContent topPage, SnapPageContent bottomPage) {
        mTopPage = topPage;
        mBottomPage = bottomPage;
        removeAllViews();
        addView(topPage.getRootView());
        // Child order matters: onLayout places child 0 on top and child 1 below it.
        addView(bottomPage.getRootView());
    }

    public void setPageSnapListener(PageSnapedListener listener) {
        mListener = listener;
    }

    public int getCurrentScreen() {
        return mCurrentScreen;
    }

    public void snapToPrev() {
        if (mCurrentScreen == 1) {
            snapTo(0);
        }
    }

    public void snapToNext() {
        if (mCurrentScreen == 0) {
            snapTo(1);
        }
    }

    private void snapTo(int screen) {
        // The target scroll is 0 or one full height, reached in a 300 ms animation from the
        // current scroll.
        int targetY = screen * getHeight();
        mScroller.startScroll(0, getScrollY(), 0, targetY - getScrollY(), 300);
        invalidate();
        // Snapping back to the same page after a short drag animates but notifies no one.
        if (screen != mCurrentScreen) {
            mCurrentScreen = screen;
            if (mListener != null) {
                mListener.onSnapedCompleted(screen == 1 ? 1 : -1);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each frame applies the scroller's position and asks for another frame until the
            // scroller finishes.
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is given exactly this layout's height, so each page fills the visible area.
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // Re-pins the scroll to the current page after a size change, except while an animation is
        // running, which this would overwrite.
        if (mScroller.isFinished()) {
            scrollTo(0, mCurrentScreen * height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mTopPage == null || mBottomPage == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // On the upper page, an upward drag (negative dy) takes the gesture only when the
                // upper content is at its bottom.
                if (mCurrentScreen == 0 && dy < -mTouchSlop && mTopPage.isAtBottom()) {
                    mLastY = ev.getY();
                    return true;
                }
                if (mCurrentScreen == 1 && dy > mTouchSlop && mBottomPage.isAtTop()) {
                    mLastY = ev.getY();
                    // Storing mLastY here makes the first move in onTouchEvent start from this
                    // point rather than from the down position.
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the stream when no child handled the down event, so the later moves
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (mLastY - ev.getY());
                mLastY = ev.getY();
                // Clamped between 0 and one height, so the layout never scrolls past either page.
                int scrollY = Math.max(0, Math.min(getHeight(), getScrollY() + dy));
                scrollTo(0, scrollY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A drag of a sixth of the height is enough to change page.
                int moved = getScrollY() - mCurrentScreen * getHeight();
                // With a height of 1200 the threshold is 200: from page 0, releasing at scrollY
                // 250 snaps to page 1, and releasing at 150 snaps back to page 0.
                int threshold = getHeight() / 6;
                if (mCurrentScreen == 0 && moved > threshold) {
                    snapTo(1);
                } else if (mCurrentScreen == 1 && moved < -threshold) {
                    snapTo(0);
                } else {
                    snapTo(mCurrentScreen);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
