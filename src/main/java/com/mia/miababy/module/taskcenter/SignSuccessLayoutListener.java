/*
 * Click handler on SignSuccessDialog's root layout; tapping anywhere on it dismisses the dialog.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

final class SignSuccessLayoutListener implements View.OnClickListener {
    private final SignSuccessDialog dialog;

    SignSuccessLayoutListener(SignSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
