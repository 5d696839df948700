/*
 * Callback asking the owner to run the search again.
 */
package com.mia.miababy.module.search;

public interface SearchRetryListener {
    void onRetrySearch();
}
