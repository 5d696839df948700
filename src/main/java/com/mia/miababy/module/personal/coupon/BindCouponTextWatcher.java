/*
 * Implements TextWatcher for BindCouponActivity. The watcher's three callbacks run before, during
 * and after each edit, and all three bodies are empty, so changes to the watched text cause no
 * work in this class.
 */
package com.mia.miababy.module.personal.coupon;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

final class BindCouponTextWatcher implements TextWatcher{

    final BindCouponActivity activity;

    BindCouponTextWatcher(BindCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public final void afterTextChanged(Editable s) {

    }
}
