/*
 * Shows a fixed number of sold-out-flag images; the subclasses here change only the count and the
 * layout, through getImageCount and getLayout. The constructor finds views with ids image0, image1
 * and so on, and registers itself as their click listener. onDataUpdated binds cell i to image i,
 * and a click reports the index of the tapped image to onCellClick.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYHomeSubModuleCell;

public class HomeModuleOneBigFourSmall extends HomeModuleBaseView implements View.OnClickListener {

	private HomeModuleSoldOutFlagImage[] imageViews;

	public HomeModuleOneBigFourSmall(Context context) {
		super(context);
		// getLayout and getImageCount run inside this constructor, before any subclass fields are
		// set, so overrides must return constants.
		inflate(context, this.getLayout(), this);
		imageViews = new HomeModuleSoldOutFlagImage[this.getImageCount()];
		for(int i = 0; i < imageViews.length; i++) {
			// The layout must contain ids named image0 up to one less than the count. For example,
			// a count of 5 needs image0 through image4.
			imageViews[i] = (HomeModuleSoldOutFlagImage) this.findViewById(DensityUtil.getIdByName("image" + i));
			imageViews[i].setOnClickListener(this);
		}
	}

	@Override
	protected final void onDataUpdated() {
		for(int i = 0; i < imageViews.length; i++) {
			MYHomeSubModuleCell cell = this.getCell(i);
			// A missing cell passes a null picture to bindImage and leaves the sold-out flag
			// unchanged.
			bindImage(cell == null? null : cell.pic, imageViews[i].getImageView());
			if(cell != null) {
				imageViews[i].setSoldOut(cell.showSoldOutFlag());
			}
		}
	}

	protected int getImageCount() {
		return 5;
	}

	@LayoutRes
	protected int getLayout() {
		return R.layout.outlet_home_module_one_big_four_small;
	}

	@Override
	public void onClick(View v) {
		int position = -1;
		for(int i = 0; i < imageViews.length; i++) {
			if(v == imageViews[i]) {
				position = i;
				break;
			}
		}
		// A view that is not one of the images leaves position at -1.
		this.onCellClick(position);
	}
}
