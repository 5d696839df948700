/*
 * Receives history item searches with a search type and key, plus a URL in the second form.
 */
package com.mia.miababy.module.search;

public interface SearchHistoryListener {
	void onHistoryItemSearched(SearchHistoryItemView.SearchType searchType, String key);
	void onHistoryItemSearchedWith(SearchHistoryItemView.SearchType searchType, String key, String url);
}
