package com.mia.miababy.module.personal.favorite;

import android.view.View;

/**
 * Forwards the "similar" button click to the owning item view, which opens its similar products.
 */
final class ProductSimilarClickListener implements View.OnClickListener {
    final CollectProductItemView owner;

    ProductSimilarClickListener(CollectProductItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        CollectProductItemView.openSimilarProducts(this.owner);
    }
}
