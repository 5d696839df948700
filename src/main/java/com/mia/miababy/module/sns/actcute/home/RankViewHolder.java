/*
 * Plain holder around a RankItemView; the adapter argument is not stored.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RankViewHolder extends RecyclerView.ViewHolder {
    RankViewHolder(RankAdapter rankAdapter, View itemView) {
        super(itemView);
    }
}
