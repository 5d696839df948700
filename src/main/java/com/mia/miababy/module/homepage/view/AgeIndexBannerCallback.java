/*
 * Handles the age-index banner response for an OutletHeaderView. A null or empty banner hides the
 * header's age-index entrance. Otherwise the entrance is shown and filled, and when the
 * feature-tip preference allows it a HeaderLocationListener is attached to the entrance's layout
 * events. Separately, an AgeIndexGuideLayoutListener is attached when the user status is 0 and the
 * guide has not yet been counted as shown. Request errors are not surfaced to the user.
 */
package com.mia.miababy.module.homepage.view;

import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.preferences.AdPagesPrefs;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ParentingIndexBannerDto;
import com.mia.miababy.dto.ParentingIndexBannerDto.AgeIndexBannerInfo;

final class AgeIndexBannerCallback extends ApiCallback {
    final OutletHeaderView header;

    AgeIndexBannerCallback(OutletHeaderView outletHeaderView) {
        this.header = outletHeaderView;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final  void onDataLoaded(BaseDTO baseDTO) {
        AgeIndexBannerInfo ageIndexBannerInfo = ((ParentingIndexBannerDto) baseDTO).content;
        OnGlobalLayoutListener guideListener;
        // Both a null content and an empty banner hide the entrance, and neither case sets any
        // data on it.
        if (ageIndexBannerInfo == null || ageIndexBannerInfo.bannerIsEmpty()) {
            this.header.ageIndexEntrance.setVisibility(View.GONE);
        } else {
            OnGlobalLayoutListener headerLocationListener;
            this.header.ageIndexEntrance.setVisibility(View.VISIBLE);
            this.header.ageIndexEntrance.setData(ageIndexBannerInfo);
            HomeAgeIndexEntranceView homeAgeIndexEntranceView = this.header.ageIndexEntrance;
            if (GenericPrefs.shouldShowFeatureTip()) {
                headerLocationListener = new HeaderLocationListener(homeAgeIndexEntranceView);
            } else {
                headerLocationListener = null;
            }
            if (headerLocationListener != null) {
                homeAgeIndexEntranceView.getViewTreeObserver().addOnGlobalLayoutListener(headerLocationListener);
            }
        }
        // This check also runs when the entrance was just hidden for an empty banner, so non-null
        // content with user_status 0 and a guide count of 0 or less still attaches the guide
        // listener.
        boolean showGuide = ageIndexBannerInfo != null && ageIndexBannerInfo.user_status == 0 && AdPagesPrefs.getGuideShowCount() <= 0;
        if (showGuide) {
            guideListener = new AgeIndexGuideLayoutListener(this.header);
        } else {
            guideListener = null;
        }
        if (guideListener != null) {
            this.header.ageIndexEntrance.getViewTreeObserver().addOnGlobalLayoutListener(guideListener);
        }
    }
}
