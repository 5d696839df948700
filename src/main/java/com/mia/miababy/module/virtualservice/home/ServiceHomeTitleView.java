/*
 * Header image for a home section, chosen once in the constructor: type 0 shows the subject title
 * drawable, and any other value the product title drawable.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mia.miababy.exp.R;

public final class ServiceHomeTitleView extends FrameLayout {

	private ImageView titleImage;

	public ServiceHomeTitleView(Context context, int type) {
		super(context);
		this.inflate(context, R.layout.service_home_title, this);

		titleImage = (ImageView) this.findViewById(R.id.service_title);
		titleImage.setImageResource(type == 0 ? R.drawable.service_home_title_subject : R.drawable.service_home_title_product);
	}
}
