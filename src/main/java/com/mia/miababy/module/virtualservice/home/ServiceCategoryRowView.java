/*
 * Row of up to four category images. bindCategories fills one slot per category and hides or
 * blanks the rest, and a tap opens the tapped category. The four slots are looked up by the
 * resource names image0 to image3.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYServiceCategory;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.List;

public final class ServiceCategoryRowView extends LinearLayout implements View.OnClickListener {

	private SimpleDraweeView imageViews[] = new SimpleDraweeView[4];
	private List<MYServiceCategory> categories;

	public ServiceCategoryRowView(Context context) {
		super(context);
		this.inflate(context, R.layout.service_home_category_row, this);

		for (int i = 0; i < imageViews.length; i++) {
			imageViews[i] = (SimpleDraweeView) findViewById(DensityUtil.getResourceId("image" + i));
			imageViews[i].setOnClickListener(this);
		}
	}

	public final void bindCategories(List<MYServiceCategory> categories, int validCount, boolean isTabLayout) {
		this.categories = categories;

		// A null or empty list hides the whole row.
		final boolean isInvisible = this.categories == null || this.categories.isEmpty();
		this.setVisibility(isInvisible ? View.GONE : View.VISIBLE);

		if (isInvisible) {
			return;
		}

		for (int i = 0; i < this.categories.size(); i++) {
			imageViews[i].setVisibility(View.VISIBLE);
		    ImageLoader.load(this.categories.get(i).logo, imageViews[i]);
		}

		// Unused slots below validCount stay INVISIBLE, keeping their space, except in the tab
		// layout, where they are GONE. Slots from validCount on are always GONE. Example: two
		// categories, validCount 3, not tab layout, gives slot 2 INVISIBLE and slot 3 GONE.
		for (int i = this.categories.size(); i < imageViews.length; i++) {
			int visibility;
			if (i >= validCount) {
				visibility = View.GONE;
			} else {
				visibility = isTabLayout ? View.GONE : View.INVISIBLE;
			}
			imageViews[i].setVisibility(visibility);
		}
	}

	@Override
	public void onClick(View v) {
		if (categories == null) {
			return;
		}

		int index = this.indexOfChild(v);
		final MYServiceCategory serviceCategory = categories.get(index);
		// A target URL takes precedence over the category id; a category with neither does
		// nothing.
		if (! TextUtils.isEmpty(serviceCategory.target_url)) {
			ActivityNavigator.openUrlOrScheme(getContext(), serviceCategory.target_url);
		} else if (! TextUtils.isEmpty(serviceCategory.id)) {
			ActivityNavigator.openServiceCategoryDetail(getContext(), serviceCategory);
		}
	}
}
