package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.GridLayoutManager;

final class PriceSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ClearHappyPriceFragment fragment;

    PriceSpanSizeLookup(ClearHappyPriceFragment fragment) {
        this.fragment = fragment;
    }

    // text, address and empty rows take the full width; rewards share a row
    @Override
    public final int getSpanSize(int position) {
        int type = fragment.adapter.getItemViewType(position);
        // Full-width rows take 2 spans and rewards take 1. The grid therefore needs 2 spans for
        // rewards to sit two per row.
        return type == 0 || type == 2 || type == 3 ? 2 : 1;
    }
}
