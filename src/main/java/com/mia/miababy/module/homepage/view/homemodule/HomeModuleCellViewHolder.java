/*
 * A plain view holder for the cell list that keeps a reference to the adapter that created it.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HomeModuleCellViewHolder extends RecyclerView.ViewHolder {
    final HomeModuleCellAdapter adapter;

    HomeModuleCellViewHolder(HomeModuleCellAdapter adapter, View item) {
        super(item);
        this.adapter = adapter;
    }
}
