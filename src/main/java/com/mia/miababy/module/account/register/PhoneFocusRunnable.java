/*
 * Delayed task, posted by RegisterFragment.showPhoneFocusDelayed, that gives focus to the phone
 * field.
 */
package com.mia.miababy.module.account.register;

import android.view.View;

final class PhoneFocusRunnable implements Runnable {
    final RegisterFragment fragment;

    PhoneFocusRunnable(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Does nothing until initViews has set the field. The clear button, hidden in onStart, is
        // shown again only when the field holds non-blank text.
        if (fragment.phoneEditText != null) {
            if (fragment.phoneEditText.getText().toString().trim().length() != 0) {
                fragment.phoneInput.getBtn_clear().setVisibility(View.VISIBLE);
            }

            fragment.phoneEditText.requestFocus();
        }
    }
}
