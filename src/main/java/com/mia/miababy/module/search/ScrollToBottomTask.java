/*
 * Scrolls the search view's keyword strip fully to the right so its last keywords show. It is a
 * Runnable, so callers can post it rather than run it immediately.
 */
package com.mia.miababy.module.search;

import android.widget.HorizontalScrollView;

/**
 * 滚动到最右侧 处理任务
 */
final class ScrollToBottomTask implements Runnable {
    final MYSearchView searchView;

    ScrollToBottomTask(MYSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        searchView.keywordScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
    }
}
