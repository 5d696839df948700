/*
 * Dialog button handler that dismisses the dialog first and then finishes the owning pay activity,
 * whatever button index is passed.
 */
package com.mia.miababy.module.shopping.pay;

import android.content.DialogInterface;

final class DismissFinishListener implements android.content.DialogInterface.OnClickListener {

    final MYPayActivity activity;

    DismissFinishListener(MYPayActivity myPayActivity)
    {
        activity = myPayActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
        activity.finish();
    }
}
