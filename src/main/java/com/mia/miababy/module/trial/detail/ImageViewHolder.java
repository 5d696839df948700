/*
 * Holder for one SimpleDraweeView built by ImageListAdapter; binding reads the view back through
 * itemView.
 */
package com.mia.miababy.module.trial.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ImageViewHolder extends RecyclerView.ViewHolder {

    private final ImageListAdapter adapter;

    ImageViewHolder(ImageListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
