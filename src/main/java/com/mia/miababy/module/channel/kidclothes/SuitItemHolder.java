/*
 * Holder for a suit image cell that keeps a reference to its adapter.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SuitItemHolder extends RecyclerView.ViewHolder {
    final SuitAdapter adapter;

    SuitItemHolder(SuitAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
