/*
 * Button listener for the single-button notice. It dismisses the dialog, then can finish the
 * activity and can return RESULT_OK with a refresh extra, each under its own flag.
 */
package com.mia.miababy.module.shopping.checkout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class CloseAndRefreshListener implements DialogInterface.OnClickListener {

    private final boolean finishOnConfirm;
    private final Activity activity;
    private final boolean refreshOnConfirm;

    CloseAndRefreshListener(boolean finishOnConfirm, Activity activity, boolean refreshOnConfirm) {
        super();
        this.finishOnConfirm = finishOnConfirm;
        this.activity = activity;
        this.refreshOnConfirm = refreshOnConfirm;
    }

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        dialog.dismiss();
        if (this.finishOnConfirm) {
            this.activity.finish();
        }

        if (this.refreshOnConfirm) {
            // The activity's own launch intent is reused as the result data, so its existing
            // extras go back along with refresh.
            Intent intent = this.activity.getIntent();
            intent.putExtra("refresh", true);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }
}
