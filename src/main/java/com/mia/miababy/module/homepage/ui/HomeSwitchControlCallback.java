/*
 * Copies two server switches from a successful response into activity flags, without showing
 * errors.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SwitchControlContent;

final class HomeSwitchControlCallback extends ApiCallback<SwitchControlContent> {
    final HomeActivity activity;

    HomeSwitchControlCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        SwitchControlContent switchControlContent = (SwitchControlContent) baseDTO;
        if (switchControlContent.content != null) {
            // The cart count request switch goes into showPromotionOnResume, and the message count
            // status switch into needsSwitchControl. A response without content leaves both flags
            // unchanged.
            this.activity.showPromotionOnResume = switchControlContent.content.isCartCountRequestOpen();
            this.activity.needsSwitchControl = switchControlContent.content.isMsgCountStatusOpen();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
