/*
 * Holder for the trailing more cell that keeps a reference to its adapter.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SuitMoreHolder extends RecyclerView.ViewHolder {
    final SuitAdapter adapter;

    SuitMoreHolder(SuitAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
