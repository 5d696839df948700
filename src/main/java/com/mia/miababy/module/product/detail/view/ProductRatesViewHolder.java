/*
 * Holds one review or "more" cell for ProductRatesAdapter and keeps a reference to that adapter.
 */
package com.mia.miababy.module.product.detail.view;

import android.view.View;

final class ProductRatesViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
    ProductRatesViewHolder(ProductRatesAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    final ProductRatesAdapter adapter;
}
