/*
 * Handles the member banner response. When banners arrive, it rebuilds the banner view's list from
 * them, sizes the pager from the first image and refreshes the view. Otherwise it hides the view
 * and clears its data. Errors and alerts go to the base callback with its own error display turned
 * off.
 */
package com.mia.miababy.module.personal.member;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberBannerDto;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

final class MemberBannerCallback extends ApiCallback {
	final MemberBannerView bannerView;

	MemberBannerCallback(MemberBannerView bannerView) {
		this.bannerView = bannerView;
	}

	@Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        MemberBannerDto memberBannerDto = (MemberBannerDto) baseDTO;
        // Proceeds only when content holds at least one banner; a null content, a null array or an
        // empty array falls through to the hide branch below.
        if (!(memberBannerDto.content == null || memberBannerDto.content.banner == null || memberBannerDto.content.banner.length <= 0)) {
            this.bannerView.setVisibility(View.VISIBLE);
            MYBannerInfo[] bannerInfos = memberBannerDto.content.banner;
            this.bannerView.mBanners = new ArrayList();
            for (MYBannerInfo bannerInfo : bannerInfos) {
                MYBannerData bannerData = new MYBannerData();
                bannerData.image_url = bannerInfo.pic.getUrl();
                bannerData.target_url = bannerInfo.url;
                this.bannerView.mBanners.add(bannerData);
            }
            // The ratio is taken from the first banner alone.
            this.bannerView.setBannerRatio(bannerInfos[0].pic.getWidth(), bannerInfos[0].pic.getHeight());
            // Three or more banners get padding built from the banner height and 10dp, plus 10dp
            // page spacing; one or two banners get zero padding and zero spacing.
            if (bannerInfos.length > 2) {
                this.bannerView.setPagePadding(this.bannerView.bannerHeight, DensityUtil.dpToPx(10.0f), this.bannerView.bannerHeight, DensityUtil.dpToPx(10.0f));
                this.bannerView.setPageSpace(DensityUtil.dpToPx(10.0f));
            } else {
                this.bannerView.setPagePadding(0, 0, 0, 0);
                this.bannerView.setPageSpace(0);
            }
            this.bannerView.realRefreshBanner();
            return;
        }
        // No banners: the view is hidden and its banner data is reset with null.
        this.bannerView.setVisibility(View.GONE);
        this.bannerView.resetBannerData(null);
    }
}
