/*
 * A plain holder for a subject row view that also keeps the adapter that created it; it adds no
 * binding logic.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ActcuteSubjectViewHolder extends RecyclerView.ViewHolder {

    final ActcuteSubjectAdapter adapter;

    ActcuteSubjectViewHolder(ActcuteSubjectAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
