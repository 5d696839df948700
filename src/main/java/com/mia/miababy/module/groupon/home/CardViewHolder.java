/*
 * RecyclerView holder for a product card row that keeps a reference to the adapter that created
 * it.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CardViewHolder extends RecyclerView.ViewHolder {
    final SupportProductAdapter adapter;

    CardViewHolder(SupportProductAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
