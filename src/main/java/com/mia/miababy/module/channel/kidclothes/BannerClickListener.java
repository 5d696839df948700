/*
 * Opens the link of the tapped banner: the position selects an entry in the fragment's banner
 * list, and the fragment's activity is used to navigate.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.commons.widget.BannerView;
import com.mia.miababy.utils.ActivityNavigator;

final class BannerClickListener implements BannerView.OnItemClickListener {
	final KidClothesChannelAdapter adapter;

	BannerClickListener(KidClothesChannelAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(int position) {
		ActivityNavigator.openUrl(this.adapter.fragment.getActivity(), adapter.fragment.banners.get(position).url);
	}
}
