/*
 * Posted 200 ms after LoginFragment.onResume, it gives focus to the account field when that field
 * is empty and to the password field otherwise, then hides the keyboard.
 */
package com.mia.miababy.module.account.login;

import com.mia.miababy.utils.KeyboardUtil;

final class LoginFocusRunnable implements Runnable {
    final LoginFragment fragment;

    LoginFocusRunnable(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The run is delayed, so both inputs are checked for null first.
        if (fragment.passwordInput != null && this.fragment.userNumberInput != null) {
            if (fragment.userNumberInput.getContent().isEmpty()) {
                fragment.userNumberInput.requestFocus();
            } else {
                fragment.passwordInput.requestFocus();
            }
            if (fragment.getActivity() != null) {
                // The keyboard is hidden even though a field now holds focus, so only the cursor
                // is placed.
                KeyboardUtil.hideKeyboard(fragment.getActivity(), fragment.passwordInput);
            }
        }
    }
}
