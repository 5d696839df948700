/*
 * Close-button handler for SignSuccessDialog; a tap only dismisses that dialog.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

final class SignSuccessCloseListener implements View.OnClickListener {
    private final SignSuccessDialog dialog;

    SignSuccessCloseListener(SignSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
