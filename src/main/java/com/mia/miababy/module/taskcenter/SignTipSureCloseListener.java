/*
 * Handler for SignTipDialog's sure_close button; it is the only one of the three that reports
 * onChoice(false), after which it dismisses the dialog.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

final class SignTipSureCloseListener implements View.OnClickListener {
    private final SignTipDialog dialog;

    SignTipSureCloseListener(SignTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.dialog.callback != null) {
            this.dialog.callback.onChoice(false);
        }
        this.dialog.dismiss();
    }
}
