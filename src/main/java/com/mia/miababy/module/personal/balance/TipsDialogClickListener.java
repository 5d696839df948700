/*
 * Dialog button handler that dismisses the dialog it was pressed on.
 */
package com.mia.miababy.module.personal.balance;

import android.content.DialogInterface;

/**
 * Button of the locked-balance tips dialog: closes it.
 */
final class TipsDialogClickListener implements DialogInterface.OnClickListener {
    final UserBalanceActivity activity;

    TipsDialogClickListener(UserBalanceActivity activity) {
        this.activity = activity;
    }

    /**
     * The which argument is ignored, so this works on whichever button it is set on.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
