/*
 * A RecyclerView holder that keeps its adapter alongside the cell view and adds no binding logic.
 */
package com.mia.miababy.module.plus.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PlusOutletViewHolder extends RecyclerView.ViewHolder {

    final PlusOutletAdapter adapter;

    PlusOutletViewHolder(PlusOutletAdapter outletAdapter, View view) {
        super(view);
        adapter = outletAdapter;
    }
}
