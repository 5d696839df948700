package com.mia.miababy.utils;

import android.support.v4.app.Fragment;

public final class FragmentUtils {

	/**
	 * Called from a fragment's initData. The set-up its siblings do there (refresh subscription,
	 * pull-to-refresh on) is already done by that fragment's initViews, so nothing is left to do.
	 */
	public static void setup(Fragment fragment) {
	}
}
