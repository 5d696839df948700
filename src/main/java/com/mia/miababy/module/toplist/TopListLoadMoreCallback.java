/*
 * Lets a footer retry tap ask the list's owner to reload the next page.
 */
package com.mia.miababy.module.toplist;

public interface TopListLoadMoreCallback {
	
	void retryLoadMore();

}
