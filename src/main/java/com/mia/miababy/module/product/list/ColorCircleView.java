/*
 * Shows one small circular image per product colour, reusing a fixed set of image views inflated
 * from a layout into this frame.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ProductColorMode;

public class ColorCircleView extends FrameLayout {

	public ColorCircleView(Context context) {
		this(context, null);
	}

	public ColorCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.rootView = inflate(context, R.layout.color_circle_view, this);
		this.mainLayout =(FrameLayout) rootView.findViewById(R.id.main_layout);
	}
	
	public FrameLayout mainLayout;
	public View rootView;
	
	/**
	 * Null input or a null list changes nothing. Otherwise the first min(count, children) slots
	 * show an image and the rest are hidden. For example, 2 colours with 4 slots shows slots 0 and
	 * 1 and hides 2 and 3, while 6 colours shows only 4.
	 */
	public void setData(ProductColorMode colorPicInfo){
		if(colorPicInfo != null && colorPicInfo.info != null) {
			for(int i = 0; i < colorPicInfo.info.size() && i < mainLayout.getChildCount(); i++){
				SimpleDraweeView circleImg = (SimpleDraweeView) mainLayout.getChildAt(i);
				circleImg.setVisibility(View.VISIBLE);
				ImageLoader.display(colorPicInfo.info.get(i), circleImg);
			}
			if(colorPicInfo.info.size() < mainLayout.getChildCount()) {
				for(int i = colorPicInfo.info.size(); i < mainLayout.getChildCount(); i++){
					SimpleDraweeView circleImg = (SimpleDraweeView) mainLayout.getChildAt(i);
					circleImg.setVisibility(View.GONE);
				}
			}
			// An empty colour list hides the whole view.
			this.setVisibility(colorPicInfo.info.isEmpty() ? GONE : VISIBLE);
		}
	}
	
}
