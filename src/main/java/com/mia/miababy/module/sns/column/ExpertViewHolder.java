/*
 * Plain RecyclerView holder; ExpertListAdapter reaches the card through itemView and casts it to
 * ExpertItemView.
 */
package com.mia.miababy.module.sns.column;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ExpertViewHolder extends RecyclerView.ViewHolder {
    public ExpertViewHolder(View itemView) {
        super(itemView);
    }
}
