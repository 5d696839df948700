/*
 * View holder for a related-product row that keeps only the owning adapter alongside the item
 * view.
 */
package com.mia.miababy.module.sns.publish.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PublishRelationProductViewHolder extends RecyclerView.ViewHolder {
    final PublishRelationProductAdapter adapter;
    PublishRelationProductViewHolder(PublishRelationProductAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
