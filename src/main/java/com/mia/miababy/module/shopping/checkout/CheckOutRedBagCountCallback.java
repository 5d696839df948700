/*
 * Handles the red bag count response by copying its label and parsed count onto the checkout
 * activity and redrawing the red bag section; the activity's progress indicator is dismissed as
 * the request starts.
 */
package com.mia.miababy.module.shopping.checkout;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RedBagCount;

final class CheckOutRedBagCountCallback extends ApiCallback<RedBagCount> {

    final CheckOutActivity activity;

    CheckOutRedBagCountCallback(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        RedBagCount redBagCount = (RedBagCount) baseDTO;
        if (redBagCount.content != null) {
            String countText = redBagCount.content.getUseRedBagCount();
            this.activity.redBagHint = redBagCount.content.getUseRedBagLabel();
            try {
                // A non-numeric count throws before refreshRedBagSection runs, so the old count
                // stays in place while the new hint has already been assigned.
                this.activity.redBagCount = Integer.parseInt(countText);
                this.activity.refreshRedBagSection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onStart() {
        this.activity.dismissProgressLoading();
    }
}
