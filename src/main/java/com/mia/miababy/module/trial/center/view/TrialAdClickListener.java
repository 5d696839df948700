/*
 * Opens the jump target of a tapped banner slide. The slide position indexes the header's ads
 * list, which setAdList fills in the same order as the image URLs handed to the banner.
 */
package com.mia.miababy.module.trial.center.view;

import com.mia.commons.widget.BannerView;
import com.mia.miababy.model.MyGroupAdvertismentInfo;
import com.mia.miababy.utils.ActivityNavigator;

final class TrialAdClickListener implements BannerView.OnItemClickListener {
	final TrialAdHeaderView adHeaderView;

	TrialAdClickListener(TrialAdHeaderView adHeaderView) {
		this.adHeaderView = adHeaderView;
	}
	@Override
	public final void onItemClick(int position) {
		MyGroupAdvertismentInfo info = adHeaderView.ads.get(position);
		ActivityNavigator.openUrlOrScheme(adHeaderView.getContext(), info.jump_url);
	}
}
