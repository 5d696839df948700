package com.mia.miababy.module.search;

import com.mia.miababy.model.MYData;

/**
 * Marker item for the leading row, which the adapter maps to type 0 and binds to its headView.
 */
public final class SpacerItem extends MYData {

    final SearchResultAdapter adapter;

    public SpacerItem(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }
}
