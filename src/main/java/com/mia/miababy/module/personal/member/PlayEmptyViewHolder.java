/*
 * Holder for the play list's empty-message row; it only keeps its adapter and needs no binding.
 */
package com.mia.miababy.module.personal.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PlayEmptyViewHolder extends RecyclerView.ViewHolder {
	final MiBeanPlayAdapter adapter;

    PlayEmptyViewHolder(MiBeanPlayAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
