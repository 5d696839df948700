/*
 * Opens the link of a tapped banner slide, reading the banner row from the fragment's shared list.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.commons.widget.BannerView;
import com.mia.miababy.utils.ActivityNavigator;

final class BannerItemClickListener implements BannerView.OnItemClickListener {
    private final DiscussListAdapter adapter;

    BannerItemClickListener(DiscussListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(int position) {
        // Assumes the banner row sits at index 0, where GroupBannerCallback inserts it. The
        // position indexes that row's banners list.
        DiscussBannerItem bannerItem = (DiscussBannerItem) adapter.fragment.dataList.get(0);
        ActivityNavigator.openUrlOrScheme(adapter.fragment.getContext(), bannerItem.banners.get(position).url);
    }
}
