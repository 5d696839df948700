/*
 * Plain holder wrapping one similar-goods row view. It keeps the adapter reference, but all
 * binding happens in SimilarGoodsAdapter.onBindViewHolder through itemView.
 */
package com.mia.miababy.module.product.list.similar;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SimilarViewHolder extends RecyclerView.ViewHolder {

    final SimilarGoodsAdapter adapter;

    SimilarViewHolder(SimilarGoodsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
