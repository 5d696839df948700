/*
 * Marker item for the adapter's trailing footer row; isLoading and isError choose what
 * onBindViewHolder shows for it.
 */
package com.mia.miababy.module.search;

import com.mia.miababy.model.MYData;

public final class LoadMoreFooter extends MYData {

    public boolean isError;
    public boolean isLoading;
    final SearchResultAdapter adapter;

    public LoadMoreFooter(SearchResultAdapter adapter, boolean isLoading) {
        this.adapter = adapter;
        this.isLoading = isLoading;
    }
}
