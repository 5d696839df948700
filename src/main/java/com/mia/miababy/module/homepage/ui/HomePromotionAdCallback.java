/*
 * Decides whether to show the home promotion ad dialog or tell the activity the ad was skipped.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomePromotionAdDTO;
import com.mia.miababy.module.homepage.dialog.HomeAdDialog;
import com.mia.miababy.preferences.GenericPrefs;

final class HomePromotionAdCallback extends ApiCallback {
    final HomeActivity activity;

    HomePromotionAdCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomePromotionAdDTO homePromotionAdDTO = (HomePromotionAdDTO) baseDTO;
        // The ad is skipped when the response is null, fails isValidate, or the stored promotion
        // version is above zero. For example, a valid response with stored version 0 opens the
        // dialog with the image and target link.
        if (homePromotionAdDTO == null || !homePromotionAdDTO.isValidate() || GenericPrefs.getHomePromotionAdVersion() > 0) {
            this.activity.onPromotionAdSkipped();
        } else {
            new HomeAdDialog(this.activity).setImageAd(homePromotionAdDTO.content.img_pic, homePromotionAdDTO.content.target_url).show();
        }
    }
}
