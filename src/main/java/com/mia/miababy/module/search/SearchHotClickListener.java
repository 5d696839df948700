/*
 * Reacts to hot-word taps reported through the history item callbacks. Only the variant carrying a
 * floor does anything: it records a hot-click event with the word and floor.
 */
package com.mia.miababy.module.search;

import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 热词点击事件
 */
final class SearchHotClickListener implements SearchHistoryListener {
    final ProductSearchFragment fragment;

    SearchHotClickListener(ProductSearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A search without a floor value records nothing here.
     */
    @Override
    public final void onHistoryItemSearched(SearchHistoryItemView.SearchType type, String word) {

    }

    @Override
    public final void onHistoryItemSearchedWith(SearchHistoryItemView.SearchType type, String word, String floor) {
        EventTracker.onEventSearchHotClick(word, null, floor);
        if (this.fragment.hotWordsClickListener != null) {
            SearchFragmentCallback callback = this.fragment.hotWordsClickListener;
        }
    }
}
