/*
 * ListView for the standard tips that tracks drag direction and shifts selection past the
 * adapter's reserved leading rows. The touch handler records whether the finger is moving up.
 * ListScrollListener reads that flag, together with the adapter's counts, to snap back to the
 * first tip and to ask the registered LoadMoreListener for more tips.
 */
package com.mia.miababy.module.yuer.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

@SuppressWarnings("unchecked")
public class GrowthStandardListView extends ListView {
    StandardAdapter adapter;
    LoadMoreListener loadMoreListener;
    /**
     * True when the latest move is above the press point, meaning the list is being pushed toward
     * later rows.
     */
    boolean scrollDown = true;
    private float lastTouchY;

    public GrowthStandardListView(final Context context) {
        super(context);
        initScrollListener();
    }

    public GrowthStandardListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public GrowthStandardListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private void initScrollListener() {
        setOnScrollListener(new ListScrollListener(this));
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the press point is stored, so each move is compared with it rather than
                // with the previous move.
                lastTouchY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                if(lastTouchY > ev.getY()) {
                    scrollDown = true;
                }else {
                    scrollDown = false;
                }
                break;
        }
        // Every event continues to the normal ListView handling; this method only observes it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * A typed reference is kept so the scroll listener and setSelection can read topCount and
     * preloadCount.
     */
    public void setAdapter(StandardAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    public void setOnLoadMoreListenter(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void setSelection(int position) {
        // Positions are tip indices: with a top count of 1000, setSelection(3) selects row 1003.
        // setAdapter must have been called first.
        position += adapter.getTopCount();

        super.setSelection(position);
    }

}
