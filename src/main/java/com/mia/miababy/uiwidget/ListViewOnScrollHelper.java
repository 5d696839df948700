/*
 * Turns AbsListView scroll callbacks into up or down events by estimating how far the content
 * moved since the previous call. onScroll must be fed every scroll callback, since it compares
 * against the first item index, top and height saved on the previous call.
 */
package com.mia.miababy.uiwidget;

import android.view.View;
import android.widget.AbsListView;

/**
 * listview 上下滑动监听辅助类
 */
public class ListViewOnScrollHelper {

    private int mLastFirstVisibleItem;
    private int mLastTop;
    private int lastHeight;

    private OnScrollUpDownListener mListener;

    public ListViewOnScrollHelper(OnScrollUpDownListener listener) {
        mListener = listener;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View firstChild = view.getChildAt(0);
        // With no child laid out yet there is nothing to measure, and the saved state is left as
        // it was.
        if (firstChild == null) {
            return;
        }

        int top = firstChild.getTop();
        int childHeight = firstChild.getHeight();
        int deltaY = 0;

        if (mLastFirstVisibleItem == firstVisibleItem) {
            deltaY = mLastTop - top;
        } else if (firstVisibleItem > mLastFirstVisibleItem) {
            // Moving forward adds the rest of the old first item plus the height of any skipped
            // items. For example, last first 3 at top -50 with height 100, now first 5 at top -20,
            // gives -50 + 100 + 20 + 100 = 170.
            deltaY = mLastTop + lastHeight - top + (firstVisibleItem - mLastFirstVisibleItem - 1) * childHeight;
        } else {
            // Moving back is the mirror case; skipped items are counted at the current first
            // child's height, so rows of differing heights give only an estimate.
            deltaY = mLastTop - (top + childHeight) - (mLastFirstVisibleItem - firstVisibleItem - 1) * childHeight;
        }

        // Moves of 5 px or less are ignored as jitter; a positive delta means the content moved
        // up.
        if (mListener != null && Math.abs(deltaY) > 5) {
            if (deltaY > 0) {
                mListener.onScrollUp(view, firstVisibleItem, visibleItemCount, totalItemCount);
            } else {
                mListener.onScrollDown(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

        mLastFirstVisibleItem = firstVisibleItem;
        mLastTop = top;
        lastHeight = firstChild.getHeight();
    }

    public interface OnScrollUpDownListener {

        void onScrollUp(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onScrollDown(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
}
