package com.mia.miababy.module.shopping.checkout;

import android.content.DialogInterface;

import com.mia.miababy.preferences.GenericPrefs;

final class CheckOutConfirmListener implements DialogInterface.OnClickListener {

    final CheckOutActivity activity;

    CheckOutConfirmListener(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 用户点击了确定
        this.activity.ruleAgreed = true;
        // The agreement is saved to prefs before the order is submitted, so it is stored no matter
        // what the checkout does next.
        GenericPrefs.setCheckoutRuleSwitch(this.activity.ruleAgreed);
        this.activity.submitOrder(false, this.activity);
        dialog.dismiss();
    }
}
