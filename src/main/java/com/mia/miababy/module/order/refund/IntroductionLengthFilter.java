/*
 * Input filter that caps the problem description at 200 characters and shows a toast each time an
 * edit is cut short.
 */
package com.mia.miababy.module.order.refund;

import android.text.InputFilter;
import android.text.Spanned;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

/**
 * 问题描述输入框显示限制
 */
final class IntroductionLengthFilter extends InputFilter.LengthFilter {
    private int maxLength = 200;
    private int limitToastRes = R.string.order_refund_introduction_out_limit_toast;

    public IntroductionLengthFilter() {
        super(200);
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // LengthFilter returns null when the edit fits as typed, and a shortened or empty sequence
        // otherwise. For example, pasting 10 characters into 195 keeps 5 and triggers the toast.
        CharSequence input = super.filter(source, start, end, dest, dstart, dend);
        if (input != null) {
            AppUtils.showToastRes(this.limitToastRes);
        }
        return input;
    }
}
