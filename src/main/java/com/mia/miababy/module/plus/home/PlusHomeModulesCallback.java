/*
 * Turns the modules response into display rows with HomeFragment.buildModuleList, stores them in
 * fragment.moduleList and asks the fragment to show content.
 */
package com.mia.miababy.module.plus.home;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.homepage.ui.HomeFragment;

import java.util.ArrayList;

/**
 * Loads the home module list into moduleList. Errors are not surfaced for this request.
 */
final class PlusHomeModulesCallback extends ApiCallback {
	final PlusHomeFragment fragment;

	PlusHomeModulesCallback(PlusHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onStart() {
		// The flag is set when the request starts, so it is already true even if the request later
		// fails.
		fragment.modulesLoaded = true;
	}

	@Override
	public final void onRequestSuccess(BaseDTO dto) {
		HomeModules data = (HomeModules) dto;
		// Drops the result once the fragment is no longer attached to an activity.
		if (fragment.getActivity() != null) {
			ArrayList<MYData> target = HomeFragment
					.buildModuleList(data.getModules(),
							data.isCloseModuleGap());
			// When module gaps stay open but the first channel gap should close, the first built
			// row is removed, which needs at least one row.
			if (!data.isCloseModuleGap() && data.isCloseChannelFirstGap()) {
				target.remove(0);
			}
			fragment.moduleList = target;
			fragment.showContentIfLoaded();
		}
	}
}
