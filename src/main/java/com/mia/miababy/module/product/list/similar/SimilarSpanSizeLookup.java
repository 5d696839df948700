/*
 * Decides column spans in the two-column similar-goods grid. It uses the adapter's view type for
 * each position.
 */
package com.mia.miababy.module.product.list.similar;

import android.support.v7.widget.GridLayoutManager;

final class SimilarSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final SimilarGoodsActivity activity;

    SimilarSpanSizeLookup(SimilarGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        // The top product and title rows take both columns (2). Every other view type, meaning
        // product cells, takes one, which puts two products in each row.
        int spanSize = 2;
        switch (activity.adapter.getItemViewType(position)) {
            case SimilarGoodsAdapter.VIEWTYPE_TOP:
                spanSize = 2;
                break;
            case SimilarGoodsAdapter.VIEWTYPE_SEPARATE:
                spanSize = 2;
                break;
            default:
                spanSize = 1;
                break;
        }

        return spanSize;
    }
}
