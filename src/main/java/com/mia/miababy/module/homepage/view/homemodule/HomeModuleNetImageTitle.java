/*
 * A section title whose picture is loaded from a URL. The view is sized by the image's aspect
 * ratio and gets top and bottom padding only where the section asks for it.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYHomeOutletSection;

public final class HomeModuleNetImageTitle extends FrameLayout {

	private static final int topSpacing = DensityUtil.getDimensionPixelSize(R.dimen.outlet_home_module_spacing);
	private static final int bottomSpacing = DensityUtil.dpToPx(10);
	private SimpleDraweeView titleImage;

	public HomeModuleNetImageTitle(Context context) {
		super(context);
		inflate(context, R.layout.outlet_home_module_net_image_title, this);
		this.titleImage = (SimpleDraweeView) this.findViewById(R.id.title_image);
	}

	public final void setTitle(MYHomeOutletSection section) {
		// Top padding uses the shared module spacing dimension and bottom padding a fixed 10dp. A
		// false flag gives zero padding on that side.
		this.setPadding(0, section.showTopSpacing? topSpacing : 0, 0, section.showBottomSpacing? bottomSpacing : 0);
		// The aspect ratio is set before loading, so the view already has its height when the
		// image arrives.
		this.titleImage.setAspectRatio(section.titleNetImage.getAspectRatio());
		ImageLoader.loadImage(section.titleNetImage.getUrl(), this.titleImage);
	}
}
