/*
 * Holder for the play list's coupon rows, whose coupon views are bound directly through the
 * holder's itemView.
 */
package com.mia.miababy.module.personal.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PlayItemViewHolder extends RecyclerView.ViewHolder {
	final MiBeanPlayAdapter adapter;

    PlayItemViewHolder(MiBeanPlayAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
