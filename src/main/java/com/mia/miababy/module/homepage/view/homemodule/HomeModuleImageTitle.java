/*
 * A section title that shows a bundled drawable: setTitle puts the section's titleImage resource
 * into the image view inflated from the layout.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYHomeOutletSection;

public final class HomeModuleImageTitle extends FrameLayout {

	private ImageView titleImage;

	public HomeModuleImageTitle(Context context) {
		super(context);
		inflate(context, R.layout.outlet_home_module_image_title, this);
		this.titleImage = (ImageView) this.findViewById(R.id.title_image);
	}

	public final void setTitle(MYHomeOutletSection section) {
		this.titleImage.setImageResource(section.titleImage);
	}
}
