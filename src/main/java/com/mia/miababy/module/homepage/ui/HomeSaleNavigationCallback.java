/*
 * Shows the sale navigation entrance when the response is enabled. The response content is stored
 * on the activity, and its enter icon is loaded into the entrance image.
 */
package com.mia.miababy.module.homepage.ui;

import android.view.View;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeSaleNavigationDTO;

final class HomeSaleNavigationCallback extends ApiCallback {
    final HomeActivity activity;

    HomeSaleNavigationCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeSaleNavigationDTO homeSaleNavigationDTO = (HomeSaleNavigationDTO) baseDTO;
        // A null or disabled response leaves the entrance and saleNavigationContent as they were.
        // This callback never hides the entrance.
        if (homeSaleNavigationDTO != null && homeSaleNavigationDTO.isEnable()) {
            this.activity.saleNavigationContent = homeSaleNavigationDTO.content;
            this.activity.navigationEntranceImage.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(this.activity.saleNavigationContent.enter_icon, this.activity.navigationEntranceImage);
        }
    }
}
