/*
 * Holder for the play list's image rows; binding sets the image's aspect ratio and URL on its
 * view.
 */
package com.mia.miababy.module.personal.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PlayImageViewHolder extends RecyclerView.ViewHolder {
	final MiBeanPlayAdapter adapter;

    PlayImageViewHolder(MiBeanPlayAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
