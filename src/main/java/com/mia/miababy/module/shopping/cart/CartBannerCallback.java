/*
 * Handles the cart banner ad response for a CartRecommendBannerLayout. It saves the response on
 * the layout, turns each ad into banner data, sizes the banner from the first ad's picture and
 * shows it. When there are no ads it hides the banner, and errors are never shown to the user.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.AdBannerInfo;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;
import java.util.Iterator;

final class CartBannerCallback extends ApiCallback<AdBannerInfo> {
    /**
     * Layout whose adInfo and bannerView this callback writes.
     */
    final CartRecommendBannerLayout layout;

    CartBannerCallback(CartRecommendBannerLayout layout) {
        this.layout = layout;
    }

    /**
     * adInfo is overwritten with the response content even when that content is null or empty, so
     * it reflects the last answer.
     */
    @Override
    public final void onSuccess(BaseDTO result) {
        boolean hasBanner;
        super.onSuccess(result);
        AdBannerInfo bannerInfo = (AdBannerInfo) result;
        this.layout.adInfo = bannerInfo.content;
        if (this.layout.adInfo == null || this.layout.adInfo.adInfos == null || this.layout.adInfo.adInfos.isEmpty()) {
            hasBanner = false;
        } else {
            hasBanner = true;
        }
        if (hasBanner) {
            // Each ad becomes one MYBannerData with its picture URL and target link, kept in the
            // same order as the response.
            ArrayList<MYBannerData> bannerIterms = new ArrayList<>();
            Iterator<MYBannerInfo> it = bannerInfo.content.adInfos.iterator();
            while (it.hasNext()) {
                MYBannerInfo info = it.next();
                MYBannerData data = new MYBannerData();
                data.image_url = info.pic.getUrl();
                data.target_url = info.url;
                bannerIterms.add(data);
            }
            // The aspect ratio comes from the first ad's picture only, so every page of the banner
            // shares it.
            if (bannerInfo.content.adInfos.get(0) != null) {
                this.layout.bannerView.setBannerRatio(bannerInfo.content.adInfos.get(0).pic.getWidth(), bannerInfo.content.adInfos.get(0).pic.getHeight());
            }
            this.layout.bannerView.resetBannerData(bannerIterms);
            this.layout.bannerView.setVisibility(View.VISIBLE);
            return;
        }
        // No content or an empty ad list hides the banner.
        this.layout.bannerView.setVisibility(View.GONE);
    }

    /**
     * Returns false so a failed banner load stays silent.
     */
    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO alertBody) {
        super.onAlert(alertBody);
    }
}
