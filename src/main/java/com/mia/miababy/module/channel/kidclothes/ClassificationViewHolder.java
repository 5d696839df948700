/*
 * Plain view holder for one classification row; it only keeps a reference to the adapter that
 * created it.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ClassificationViewHolder extends RecyclerView.ViewHolder {

    final KidClothesClassificationAdapter adapter;

    ClassificationViewHolder(KidClothesClassificationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
