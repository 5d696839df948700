/*
 * Plain view holder for PlusRankAdapter cells that also keeps a reference to the adapter that
 * created it.
 */
package com.mia.miababy.module.plus.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RankViewHolder extends RecyclerView.ViewHolder {
    final PlusRankAdapter adapter;

    RankViewHolder(PlusRankAdapter plusRankAdapter, View view) {
        super(view);
        this.adapter = plusRankAdapter;
    }
}
