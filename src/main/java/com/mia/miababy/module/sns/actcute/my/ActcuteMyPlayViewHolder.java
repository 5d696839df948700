/*
 * A plain holder for a play-list cell that keeps the adapter that built it; it adds no logic.
 */
package com.mia.miababy.module.sns.actcute.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ActcuteMyPlayViewHolder extends RecyclerView.ViewHolder {

    final ActcuteMyPlayAdapter adapter;

    ActcuteMyPlayViewHolder(ActcuteMyPlayAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
