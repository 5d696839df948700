package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.GridLayoutManager;

/**
 * Sets how many grid columns each row of the suit detail list spans.
 */
final class KidClothesSuitSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final KidClothesSuitDetailActivity activity;

    KidClothesSuitSpanSizeLookup(KidClothesSuitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        int viewType = this.activity.adapter.getItemViewType(position);
        byte spanSize;
        // Header, product, title and empty rows span the full width; recommended items take one column
        if (viewType != 0 && viewType != 1 && viewType != 4 && viewType != 2) {
            spanSize = 1;
        } else {
            // 3 spans fill the whole row of the three-column grid.
            spanSize = 3;
        }

        return spanSize;
    }
}
