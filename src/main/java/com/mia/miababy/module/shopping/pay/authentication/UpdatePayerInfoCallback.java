/*
 * Finishes a payer-info submit from IdentityVerifyDialog. onStart hides the host activity's
 * progress loading, and onSuccess closes the dialog and asks its listener to reload.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.base.BaseActivity;

final class UpdatePayerInfoCallback extends ApiCallback<BaseDTO> {
    
    final IdentityVerifyDialog dialog;

    UpdatePayerInfoCallback (IdentityVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(BaseDTO result) {
    	super.onSuccess(result);
    	this.dialog.dismiss();
    	// The dialog's listener must be set; in the list it is the activity, whose reload requests
    	// the order list again.
    	this.dialog.listener.reload();
    }
    
    @Override
    public void onStart() {
    	super.onStart();
    	((BaseActivity)this.dialog.context).dismissProgressLoading();
    }
}
