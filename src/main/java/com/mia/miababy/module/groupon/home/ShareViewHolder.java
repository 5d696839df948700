/*
 * Holder for the share row of the support list, type 1 in MySupportAdapter; it keeps the adapter
 * reference.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ShareViewHolder extends RecyclerView.ViewHolder {
    final MySupportAdapter adapter;

    ShareViewHolder(MySupportAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
