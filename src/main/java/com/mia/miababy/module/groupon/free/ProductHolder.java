/*
 * Wraps a FreeProductItemView; the adapter binds products through holder.itemView rather than
 * through fields here.
 */
package com.mia.miababy.module.groupon.free;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductHolder extends RecyclerView.ViewHolder {
	final FreeProductAdapter adapter;

	ProductHolder(FreeProductAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}

}
