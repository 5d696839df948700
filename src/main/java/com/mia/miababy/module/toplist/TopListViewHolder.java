/*
 * Plain holder for whatever item view the adapter creates. It keeps no row state, so binding works
 * through itemView.
 */
package com.mia.miababy.module.toplist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class TopListViewHolder extends RecyclerView.ViewHolder {
	
	public TopListViewHolder(View itemView) {
		super(itemView);
	}

}
