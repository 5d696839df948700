/*
 * A plain holder for an income row view that keeps the adapter that built it; it adds no logic.
 */
package com.mia.miababy.module.sns.actcute.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ActcuteMyRedViewHolder extends RecyclerView.ViewHolder {

    final ActcuteMyRedAdapter adapter;

    ActcuteMyRedViewHolder(ActcuteMyRedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter =  adapter;
    }

}
