package com.mia.miababy.module.homepage.logic;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.AdBannerInfo;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.AdBannerInfoContent;

import java.util.ArrayList;

final class BannerCallback extends ApiCallback<AdBannerInfo> {
    final HomeDataLoader presenter;

    BannerCallback(HomeDataLoader homeDataLoader) {
        this.presenter = homeDataLoader;
    }

    /**
     * Errors are ignored, and the banners already shown stay as they are.
     */
    @Override
    public final void onError(VolleyError volleyError) {
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        AdBannerInfoContent adBannerInfoContent = ((AdBannerInfo) baseDTO).content;
        // A missing content block becomes null, so showBanners must accept null.
        ArrayList bannerInfos = adBannerInfoContent != null ? adBannerInfoContent.adInfos : null;
        this.presenter.view.showBanners(bannerInfos);
    }
}
