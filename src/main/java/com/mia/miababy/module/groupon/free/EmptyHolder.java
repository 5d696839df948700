/*
 * Holds the centered empty-list placeholder that the adapter builds for TYPE_EMPTY rows, and adds
 * no behavior of its own.
 */
package com.mia.miababy.module.groupon.free;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EmptyHolder extends RecyclerView.ViewHolder {
	final FreeProductAdapter adapter;

	EmptyHolder(FreeProductAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}

}
