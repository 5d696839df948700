/*
 * Plain view holder for brand product cards that also keeps a reference to the adapter that
 * created it.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BrandProductViewHolder extends RecyclerView.ViewHolder {
    final BrandProductAdapter adapter;

    BrandProductViewHolder(final BrandProductAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
    }
}
