/*
 * Shows the soft keyboard, using the application context, for whichever view of
 * ResetPasswordActivity has focus when the task runs; that may be no view.
 */
package com.mia.miababy.module.account.reset;

import com.mia.miababy.utils.KeyboardUtil;

final class ShowKeyboardRunnable implements Runnable {
    final ResetPasswordActivity activity;

    ShowKeyboardRunnable(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        KeyboardUtil.showKeyboard(this.activity.getApplicationContext(), this.activity.getCurrentFocus());
    }
}
