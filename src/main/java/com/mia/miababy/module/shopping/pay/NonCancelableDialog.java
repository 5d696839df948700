/*
 * Dialog in the xg_dialog style whose back-key handler is empty, so pressing back does not close
 * it.
 */
package com.mia.miababy.module.shopping.pay;

import android.app.Dialog;
import android.content.Context;

import com.mia.miababy.exp.R;

final class NonCancelableDialog extends Dialog {
    final PaySuccessActivity activity;

    NonCancelableDialog(PaySuccessActivity activity, Context context) {
        super(context, R.style.xg_dialog);
        this.activity = activity;
    }

    @Override
    public final void onBackPressed() {
    }
}
