/*
 * A holder for the inspector row that only keeps the view and a reference to its adapter.
 */
package com.mia.miababy.module.toppick.checkout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class InspectorHolder extends RecyclerView.ViewHolder {
    private final DetailAdapter adapter;

    InspectorHolder(DetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
