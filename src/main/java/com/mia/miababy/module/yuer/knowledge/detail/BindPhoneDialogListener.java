/*
 * Handles a click in the confirm dialog that CommentSubmitCallback shows for alert codes 1114 and
 * 1115. It opens the bind-mobile page for result from the detail activity and then dismisses the
 * dialog.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import android.content.Context;
import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityNavigator;

final class BindPhoneDialogListener implements DialogInterface.OnClickListener {
    private final CommentSubmitCallback callback;

    BindPhoneDialogListener(CommentSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        ActivityNavigator.openBindMobileForResult(this.callback.activity);
        dialogInterface.dismiss();
    }
}
