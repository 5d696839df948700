/*
 * Wraps the activity's shared header view at adapter position 0; it keeps the adapter reference
 * and adds no behavior.
 */
package com.mia.miababy.module.groupon.free;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HeaderHolder extends RecyclerView.ViewHolder {
	final FreeProductAdapter adapter;

	HeaderHolder(FreeProductAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}

}
