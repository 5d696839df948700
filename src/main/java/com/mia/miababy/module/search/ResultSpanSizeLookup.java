/*
 * Sets how many grid spans each result item takes, based on its view type in productAdapter at the
 * same position. Types 0, 2, 3 and 4 take 2 spans, and every other type takes 1.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.GridLayoutManager;

final class ResultSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ProductSearchResultActivity activity;

    ResultSpanSizeLookup(ProductSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (this.activity.productAdapter.getItemViewType(position)) {
            case 0:
            case 2:
            case 3:
            case 4:
                return 2;
            default:
                return 1;
        }
    }
}
