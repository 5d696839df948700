/*
 * Turns a banner API response into the banner view's data and layout. The banners for the view's
 * own banner type become MYBannerData, and ad entries are reported as displayed. The first
 * banner's picture sets the ratio, and the banner count picks the page padding before
 * realRefreshBanner redraws. An empty or missing list resets the view instead, and alert responses
 * follow the same path as a success.
 */
package com.mia.miababy.module.sns.home;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.Banner;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.analytics.AdTrackUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

final class BannerInfoCallback extends ApiCallback {

    final MYGroupBannerView bannerView;

    BannerInfoCallback(MYGroupBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Hands alert responses to onSuccess, the same entry point that a success takes.
        onSuccess(baseDTO);
    }

    @Override
    public final void onRequestSuccess(BaseDTO baseDTO) {
        Banner bannerDTO = (Banner) baseDTO;
        ArrayList<MYBannerInfo> bannerInfos = bannerDTO.getBanners(this.bannerView.getBannerType());
        if (bannerInfos != null && !bannerInfos.isEmpty()) {
            // A fresh list replaces any earlier banners instead of being appended to them.
            this.bannerView.mBanners = new ArrayList<MYBannerData>();
            for (MYBannerInfo bannerInfo : bannerInfos) {
                this.bannerView.mBanners.add(MYBannerData.fromBannerInfo(bannerInfo));
                // Each ad banner is reported to two trackers, and both are keyed by its
                // ad_code_display.
                if (bannerInfo.isAd()) {
                    AdTrackUtils.trackAd(bannerInfo.ad_code_display);
                    EventTracker.onEventAdStatDisplay("group_banner", bannerInfo.ad_code_display);
                }
            }

            // Only the first banner's picture size is used, and the other banners share its ratio.
            this.bannerView.setBannerRatio(bannerInfos.get(0).pic.getWidth(), bannerInfos.get(0).pic.getHeight());
            // With three or more banners, each page is inset by bannerHeight on both sides with
            // 10dp gaps. One or two banners fill the width with no inset. The 10dp top inset is
            // dropped once bannerRequested is set.
            if (bannerInfos.size() > 2) {
                int topPadding = this.bannerView.bannerRequested ? 0 : DensityUtil.dpToPx(10f);
                this.bannerView.setPagePadding(this.bannerView.bannerHeight, topPadding, this.bannerView.bannerHeight, 0);
                this.bannerView.setPageSpace(DensityUtil.dpToPx(10f));
            } else {
                this.bannerView.setPagePadding(0, 0, 0, 0);
                this.bannerView.setPageSpace(0);
            }

            if (this.bannerView.bannerRequestListener != null) {
                // Always true here, because this branch only runs with a non-empty list.
                this.bannerView.bannerRequestListener.onVisibilityChanged(bannerInfos.size() > 0);
            }
            this.bannerView.realRefreshBanner();
        } else {
            this.bannerView.resetBannerData(null);
        }
    }
}
