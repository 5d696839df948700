/*
 * Holder for the strip's trailing more cell; it only keeps the adapter that created it.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MoreViewHolder extends RecyclerView.ViewHolder {

    final SecondKillAdapter adapter;

    MoreViewHolder(SecondKillAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
