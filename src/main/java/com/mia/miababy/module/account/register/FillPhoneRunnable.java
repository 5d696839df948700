/*
 * Puts a given phone number into a RegisterFragment's phone field, hides that input's clear button
 * and moves focus to the input, as a task to be posted.
 */
package com.mia.miababy.module.account.register;

import android.view.View;

final class FillPhoneRunnable implements Runnable {
    final RegisterFragment fragment;
    final String text;

    FillPhoneRunnable(RegisterFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        // All three steps are skipped while phoneEditText is null.
        if (fragment.phoneEditText != null) {
            fragment.phoneEditText.setText(text);
            fragment.phoneInput.getBtn_clear().setVisibility(View.GONE);
            fragment.phoneInput.requestFocus();
        }
    }
}
