/*
 * A horizontal linear layout manager for the image gallery that can force a fixed height.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HomeModuleGalleryLayoutManager extends LinearLayoutManager {

	final HomeModuleImageGallery owner;

	HomeModuleGalleryLayoutManager(HomeModuleImageGallery owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		// Once the gallery has computed a positive maxHeight, the list takes the full width from
		// the spec and that height, without measuring its children. With zero it measures
		// normally.
		if(this.owner.maxHeight > 0) {
			setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), this.owner.maxHeight);
		} else {
			super.onMeasure(recycler, state, widthSpec, heightSpec);
		}
	}
}
