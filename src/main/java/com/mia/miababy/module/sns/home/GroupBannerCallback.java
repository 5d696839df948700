/*
 * Fills the banner view from a group banner response. Every banner in content.banner_info becomes
 * MYBannerData, and ads are reported as displayed. The first picture sets the ratio, and the
 * banner count picks the page padding before realRefreshBanner redraws. An empty list resets the
 * view. Unlike BannerInfoCallback, it takes every banner without filtering by type and leaves
 * alerts to the base class.
 */
package com.mia.miababy.module.sns.home;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupBannerDto;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.analytics.AdTrackUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

final class GroupBannerCallback extends ApiCallback{

    final MYGroupBannerView bannerView;

    GroupBannerCallback(MYGroupBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onRequestSuccess(BaseDTO baseDTO) {
        GroupBannerDto bannerDto = (GroupBannerDto) baseDTO;
        ArrayList<MYBannerInfo> bannerInfos = bannerDto.content.banner_info;
        if (!bannerInfos.isEmpty()) {
            // A new list replaces any earlier banners.
            this.bannerView.mBanners = new ArrayList<MYBannerData>();
            for (MYBannerInfo bannerInfo : bannerInfos) {
                this.bannerView.mBanners.add(MYBannerData.fromBannerInfo(bannerInfo));
                // Each ad is reported to both trackers under its ad_code_display.
                if (bannerInfo.isAd()) {
                    AdTrackUtils.trackAd(bannerInfo.ad_code_display);
                    EventTracker.onEventAdStatDisplay("group_banner", bannerInfo.ad_code_display);
                }
            }

            this.bannerView.setBannerRatio(bannerInfos.get(0).pic.getWidth(), bannerInfos.get(0).pic.getHeight());
            // More than two banners get side insets of bannerHeight and 10dp gaps, plus a 10dp top
            // inset until bannerRequested is set. Two or fewer get no inset or gap. For example, 3
            // banners are inset and 2 fill the width.
            if (bannerInfos.size() > 2) {
                int topPadding = this.bannerView.bannerRequested ? 0 : DensityUtil.dpToPx(10f);
                this.bannerView.setPagePadding(this.bannerView.bannerHeight, topPadding, this.bannerView.bannerHeight, 0);
                this.bannerView.setPageSpace(DensityUtil.dpToPx(10f));
            } else {
                this.bannerView.setPagePadding(0, 0, 0, 0);
                this.bannerView.setPageSpace(0);
            }

            if (this.bannerView.bannerRequestListener != null) {
                // Always true in this branch, because the list is non-empty.
                this.bannerView.bannerRequestListener.onVisibilityChanged(bannerInfos.size() > 0);
            }
            this.bannerView.realRefreshBanner();
        } else {
            this.bannerView.resetBannerData(null);
        }
    }
}
