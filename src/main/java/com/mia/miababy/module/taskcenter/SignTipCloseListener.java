/*
 * Close-button handler for SignTipDialog: it reports onChoice(true) to the dialog's callback when
 * one is set, then dismisses the dialog.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

final class SignTipCloseListener implements View.OnClickListener {
    private final SignTipDialog dialog;

    SignTipCloseListener(SignTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.dialog.callback != null) {
            this.dialog.callback.onChoice(true);
        }
        this.dialog.dismiss();
    }
}
