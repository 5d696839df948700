/*
 * Plain holder for a brand button that only keeps a reference to its adapter.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BrandViewHolder extends RecyclerView.ViewHolder {
    final /* synthetic */  BrandAdapter adapter;

    BrandViewHolder(final BrandAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
    }
}
