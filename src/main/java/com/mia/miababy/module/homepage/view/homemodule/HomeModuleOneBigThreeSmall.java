/*
 * The same module as HomeModuleOneBigFourSmall, but with four images, image0 to image3, in its own
 * layout.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;

import com.mia.miababy.exp.R;

public final class HomeModuleOneBigThreeSmall extends HomeModuleOneBigFourSmall {

	public HomeModuleOneBigThreeSmall(Context context) {
		super(context);
	}

	@Override
	protected final int getImageCount() {
		return 4;
	}

	@Override
	protected final int getLayout() {
		return R.layout.outlet_home_module_one_big_three_small;
	}

}
