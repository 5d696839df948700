/*
 * Holds a subject row view for the collection list, together with the adapter that created the
 * row.
 */
package com.mia.miababy.module.personal.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SubjectViewHolder extends RecyclerView.ViewHolder {
	final CollectAdapter adapter;
	SubjectViewHolder(CollectAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
