/*
 * Opens the link of the tapped ad in the topic banner, using the banner position as an index into
 * the subject's advertisment list, which must line up with the banner's pictures.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.ViewGroup;

import com.mia.commons.widget.BannerView;
import com.mia.miababy.utils.ActivityNavigator;

final class AdBannerClickListener implements BannerView.OnItemClickListener {

	private final DiscussAdapter adapter;
	private final ViewGroup parent;

	AdBannerClickListener(DiscussAdapter adapter, ViewGroup parent) {
		this.adapter = adapter;
		this.parent = parent;
	}

	@Override
	public final void onItemClick(int which) {
		ActivityNavigator.openUrl(parent.getContext(), adapter.activity.subject.advertisment.get(which).jump_url);
	}
}
