/*
 * Watches layout passes on the checkout page and hides the pay footbar while the soft keyboard
 * takes up screen height.
 */
package com.mia.miababy.module.virtualservice.buy;

import android.view.View;
import android.view.ViewTreeObserver;

final class FootbarVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final ServiceProductCheckOutActivity activity;
    
    FootbarVisibilityListener(ServiceProductCheckOutActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onGlobalLayout() {
        int diff = activity.serviceCheckoutLayout.getRootView().getHeight() - activity.serviceCheckoutLayout.getHeight();
        // A gap of more than 100 px between the root view height and the checkout layout height
        // counts as the keyboard being open. Otherwise FootbarShowTask is posted to run after the
        // current pass.
        if (diff > 100) {
            activity.payFootbarLayout.setVisibility(View.GONE);
        } else {
        	activity.serviceCheckoutLayout.post(new FootbarShowTask(this));
        }
    }
}
