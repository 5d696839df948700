/*
 * Callback contract for reporting a keyword the user picked from the search results.
 */
package com.mia.miababy.module.search;

public interface KeywordSelectListener {
	void onKeywordSelected(String keyword);
}
