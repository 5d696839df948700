/*
 * RecyclerView holder for the placeholder row shown when the product list is empty; it only wraps
 * its view.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EmptyViewHolder extends RecyclerView.ViewHolder {
    final SupportProductAdapter adapter;

    EmptyViewHolder(SupportProductAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
