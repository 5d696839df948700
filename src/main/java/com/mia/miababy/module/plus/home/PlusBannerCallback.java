/*
 * Passes the banner list from a successful response to the fragment's header view, marks banners
 * loaded and asks the fragment to show content once everything is ready.
 */
package com.mia.miababy.module.plus.home;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ChannelBannerDTO;
import com.mia.miababy.model.MYBannerInfo;

import java.util.List;

final class PlusBannerCallback extends ApiCallback {
	final PlusHomeFragment fragment;

	PlusBannerCallback(PlusHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final boolean shouldShowError() {
		// Errors stay silent, and on failure this callback never sets bannerLoaded.
		return false;
	}

	@Override
	public final void onRequestSuccess(BaseDTO baseDTO) {
		List<MYBannerInfo> bannerList = ((ChannelBannerDTO) baseDTO)
				.getBanners();
		fragment.headerView.setBannerData(bannerList);
		fragment.bannerLoaded = true;
		fragment.showContentIfLoaded();
	}
}
