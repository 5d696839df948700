/*
 * Adapter that shows each MYImage's large URL in a square SimpleDraweeView with a placeholder, and
 * opens a photo preview for the tapped position. Only view type 0 exists, so a recycled view is
 * always a drawee view. setImages swaps the list without notifying, so the change shows only after
 * notifyDataSetChanged. getItem returns null and every id is 0.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;

import java.util.ArrayList;

public final class ReturnImageAdapter extends BaseAdapter {
	final Context context;
	private final int constantZero = 0;
	ArrayList<MYImage> images;

	public ReturnImageAdapter(Context context) {
		this.images = new ArrayList<MYImage>();
		this.context = context;
	}

	/**
	 * The list is held by reference, and a null list would make getCount throw.
	 */
	public final void setImages(ArrayList<MYImage> images) {
		this.images = images;
	}

	@Override
	public final int getCount() {
		return this.images.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	@Override
	public final int getItemViewType(int position) {
		if (this.images.size() > 0) {
		}
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int type = this.getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case 0:
				SimpleDraweeView draweeView = new SimpleDraweeView(this.context);
				// Ratio 1 makes the height equal to the width the parent gives, so each cell is
				// square.
				draweeView.setAspectRatio(1.0F);
				draweeView.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
				convertView = draweeView;
				break;
			default:
				break;
			}
		}

		switch (type) {
		case 0:
			SimpleDraweeView draweeView = ((SimpleDraweeView) convertView);
			ImageLoader.displayImage(this.images.get(position).large, draweeView);
			// A new listener is created on every bind, so a recycled view previews its current
			// position and not an old one.
			draweeView.setOnClickListener(new PhotoPreviewClickListener(this, position));
			break;
		default:
			break;
		}

		return convertView;
	}
}
