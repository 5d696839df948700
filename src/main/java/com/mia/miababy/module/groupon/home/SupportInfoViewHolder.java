/*
 * Holder for the groupon info row of the support list, type 0 in MySupportAdapter; it keeps the
 * adapter reference.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SupportInfoViewHolder extends RecyclerView.ViewHolder {
    final MySupportAdapter adapter;

    SupportInfoViewHolder(MySupportAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
