/*
 * Posted 200 ms after a call to LoginFragment.applyPresetAccount, it fills the account field with
 * the preset account once the views exist.
 */
package com.mia.miababy.module.account.login;

import android.view.View;

final class FillAccountRunnable implements Runnable {
    final LoginFragment fragment;

    FillAccountRunnable(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The run is delayed, so the fragment's views or host may not be set yet; if so, nothing
        // is filled.
        if (fragment.userNumberEdit != null && this.fragment.hostActivity != null) {
            // The activity's account is then emptied, so a later LoginActivity.switchToLoginPage
            // passes an empty value and does not refill the field.
            this.fragment.userNumberEdit.setText(this.fragment.presetAccount);
            ((LoginActivity) this.fragment.hostActivity).account = "";
            if (fragment.userNumberInput != null && fragment.passwordInput != null) {
                // The account is already filled, so its clear button is hidden and focus moves on
                // to the password.
                fragment.userNumberInput.getBtn_clear().setVisibility(View.GONE);
                fragment.passwordInput.requestFocus();
            }
        }
    }
}
