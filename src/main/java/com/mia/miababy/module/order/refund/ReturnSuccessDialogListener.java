package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityNavigator;

final class ReturnSuccessDialogListener implements DialogInterface.OnClickListener {
    final ReturnApplyActivity activity;

    ReturnSuccessDialogListener(ReturnApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Opens the product return tab of the return list, then returns Activity.RESULT_OK
        // and closes this screen.
        ActivityNavigator.openReturnList(this.activity, ReturnListActivity.AllReturnTab.product_return);
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
