/*
 * Holder for the empty-state row with the go button, created by MySupportAdapter for view type 2;
 * it only keeps the adapter reference.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GoViewHolder extends RecyclerView.ViewHolder {
    final MySupportAdapter adapter;

    GoViewHolder(MySupportAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
