/*
 * Turns a channel banner response into banner data for the fragment's banner view. Each banner
 * info becomes a MYBannerData made from its picture URL and link, and the first picture sets the
 * banner ratio.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ChannelBannerDTO;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;
import java.util.List;

final class HomeBannerCallback extends ApiCallback {
    final HomeChannelFragment channelFragment;

    HomeBannerCallback(HomeChannelFragment homeChannelFragment) {
        this.channelFragment = homeChannelFragment;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        List<MYBannerInfo> list = ((ChannelBannerDTO) baseDTO).getBanners();
        // This stays null for a null or empty list, so resetBannerData receives null rather than
        // an empty list, and the ratio keeps its previous value.
        List<MYBannerData> bannerDataList = null;
        if (!(list == null || list.isEmpty())) {
            List<MYBannerData> dataList = new ArrayList<>();
            for (MYBannerInfo bannerInfo : list) {
                dataList.add(new MYBannerData(bannerInfo.pic.getUrl(), bannerInfo.url));
            }
            // Only the first banner's picture width and height size the whole strip.
            this.channelFragment.bannerView.setBannerRatio(list.get(0).pic.getWidth(), list.get(0).pic.getHeight());
            bannerDataList = dataList;
        }
        this.channelFragment.bannerView.resetBannerData(bannerDataList);
    }
}
