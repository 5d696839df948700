/*
 * A list adapter that shows each MYImage as a SimpleDraweeView sized by that image's aspect ratio.
 */
package com.mia.miababy.module.product.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;

import java.util.ArrayList;

public final class ImagePagerAdapter extends BaseAdapter {
	
	private ArrayList<MYImage> images;

	public ImagePagerAdapter(ArrayList<MYImage> images) {
		this.images = images;
	}
	
	/**
	 * Only swaps the list reference; the adapter sends no change notification of its own.
	 */
	public final void setImages(ArrayList<MYImage> images) {
		this.images = images;
	}

	@Override
	public int getCount() {
		return this.images.size();
	}

	@Override
	public Object getItem(int position) {
		return this.images.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay stable across setImages.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = new SimpleDraweeView(parent.getContext());
            ((SimpleDraweeView) convertView).getHierarchy().setPlaceholderImage(R.drawable.place_holder);
		}
		
		((SimpleDraweeView)convertView).setAspectRatio(this.images.get(position).getAspectRatio());
		
        ImageLoader.displayImage(this.images.get(position).pic, ((SimpleDraweeView)convertView));
		
		return convertView;
	}

}
