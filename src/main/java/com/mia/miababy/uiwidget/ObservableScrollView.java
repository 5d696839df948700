/*
 * A ScrollView that passes every scroll change to an optional ScrollViewListener, then checks
 * whether it has reached the bottom or top for an optional OnBorderListener. The bottom test
 * compares the first child's measured height with scrollY plus the view's own height. That child
 * is captured when a border listener is set, so setOnBorderListener must be called after the
 * content is added.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener = null;
    private OnBorderListener onBorderListener;
    private View contentView;

    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                             int oldx, int oldy);
    }

    public interface OnBorderListener{
        void onBottom();
        void onTop();
    }

    public ObservableScrollView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    private void doOnBorderListener(){
        // Bottom is checked first and wins. With content 2000 tall in an 800-tall view, onBottom
        // fires once scrollY reaches 1200. With content 800 tall in a 1000-tall view it already
        // counts as bottom at scrollY 0, so onTop is never called. Either callback fires again on
        // every scroll event while at the border.
        if(contentView != null && contentView.getMeasuredHeight() <= getScrollY() + getHeight()) {
            if(onBorderListener != null)
                onBorderListener.onBottom();
        }else if(getScrollY() == 0){
            if(onBorderListener != null)
                onBorderListener.onTop();
        }
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
        doOnBorderListener();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setOnBorderListener(OnBorderListener onBorderListener){
        this.onBorderListener = onBorderListener;
        // Captures the first child only once; with no child yet contentView stays null and
        // onBottom cannot fire until another non-null listener is set.
        if(onBorderListener != null && contentView == null)
            contentView = getChildAt(0);
    }

}
