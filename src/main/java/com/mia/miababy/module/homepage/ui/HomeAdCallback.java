/*
 * Shows the home center ad in a dialog when the ad response carries a valid center ad newer than
 * the stored version. Errors are not shown, and a response without content or without a center ad
 * does nothing.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeAdDTO;
import com.mia.miababy.model.MYHomeAd;
import com.mia.miababy.module.homepage.dialog.HomeAdDialog;
import com.mia.miababy.preferences.GenericPrefs;

final class HomeAdCallback extends ApiCallback {
    final HomeActivity activity;

    HomeAdCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeAdDTO homeAdDTO = (HomeAdDTO) baseDTO;
        if (homeAdDTO.content != null) {
            MYHomeAd centerAd = homeAdDTO.content.center_ad;
            // The dialog appears only if the ad exists, is valid and its id is above the stored
            // centered-ad version. For example, with stored version 5, id 6 shows the dialog and
            // id 5 does not.
            if ((centerAd != null && centerAd.isValid() && centerAd.getAdId() > GenericPrefs.getHomeCenteredAdVersion() ? 1 : null) != null) {
                new HomeAdDialog(this.activity).setAd(centerAd).show();
            }
        }
    }
}
