/*
 * The same module as HomeModuleOneBigFourSmall, but with three images, image0 to image2, in its
 * own layout.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;

import com.mia.miababy.exp.R;

public final class HomeModuleOneBigTwoSmall extends HomeModuleOneBigFourSmall {

	public HomeModuleOneBigTwoSmall(Context context) {
		super(context);
	}

	@Override
	protected final int getImageCount() {
		return 3;
	}

	@Override
	protected final int getLayout() {
		return R.layout.outlet_home_module_one_big_two_small;
	}

}
