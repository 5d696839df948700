/*
 * Button listener for the real-name verification dialog: it dismisses the dialog and opens the
 * certification photo page.
 */
package com.mia.miababy.module.shopping.checkout;

import android.app.Activity;
import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityNavigator;

final class TrueNameVerifyListener implements DialogInterface.OnClickListener {

    /**
     * Holds the checkout error code passed in by CheckoutErrorHandler, not an activity request
     * code.
     */
    private final int requestCode;
    private final Activity activity;

    TrueNameVerifyListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        // true only for code 721; for 722 or any other value it is false.
        boolean foreignToast = this.requestCode == 721;
        ActivityNavigator.openCertifyPhotoOption(this.activity, foreignToast);
    }
}
