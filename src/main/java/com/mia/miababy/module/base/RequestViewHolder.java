/*
 * RecyclerView holder that only wraps the given item view and keeps no extra state.
 */
package com.mia.miababy.module.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RequestViewHolder extends RecyclerView.ViewHolder {
	
	public RequestViewHolder(View itemView) {
		super(itemView);
	}
}
