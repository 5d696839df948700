/*
 * Dialog button handler that closes the checkout screen with RESULT_OK. It returns the activity's
 * own launch intent with a "refresh" extra set to true, for the calling screen to read.
 */
package com.mia.miababy.module.shopping.checkout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.mia.miababy.uiwidget.MYAlertDialog;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
    final MYAlertDialog dialog;
    final CheckOutActivity activity;

    FinishOnClickListener(CheckOutActivity activity, MYAlertDialog myAlertDialog) {
        this.activity = activity;
        this.dialog = myAlertDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent data = this.activity.getIntent();
        data.putExtra("refresh", true);
        this.activity.setResult(Activity.RESULT_OK, data);

        // The dialog given at construction may be null; in that case only the activity finishes.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        this.activity.finish();
    }
}
