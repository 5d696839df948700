/*
 * Handles the reply to the request that loads a service order's return details: a good result goes
 * to the activity for display, and an alert shows the server message as the page's empty state.
 */
package com.mia.miababy.module.virtualservice.refund;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceOrderApplyReturnDTO;

final class ApplyReturnDetailListener extends ApiCallback<ServiceOrderApplyReturnDTO> {
    final ServiceOrderApplyReturnActivity activity;
    ApplyReturnDetailListener(ServiceOrderApplyReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean shouldShowError() {
        // Returning false leaves error display to this class, and onAlert does it.
        return false;
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        activity.showApplyReturnInfo((ServiceOrderApplyReturnDTO) baseDTO);
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        activity.pageLoadingView.setEmptyText(baseDTO.msg);
        activity.pageLoadingView.showEmpty();
    }
}
