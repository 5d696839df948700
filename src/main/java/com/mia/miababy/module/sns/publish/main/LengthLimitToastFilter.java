/*
 * Length filter that behaves like the platform LengthFilter with a configurable maximum, and shows
 * the given toast whenever an edit is trimmed or refused.
 */
package com.mia.miababy.module.sns.publish.main;

import android.text.InputFilter;
import android.text.Spanned;

import com.mia.miababy.utils.AppUtils;

final class LengthLimitToastFilter extends InputFilter.LengthFilter {

    private int toastResId;
    private int maxLength;

    public LengthLimitToastFilter(int max, int toastResId) {
        super(max);
        this.maxLength = max;
        this.toastResId = toastResId;
    }

    /**
     * The parent returns null when input is accepted unchanged, so any other result means it was
     * cut. For example, with max 10 and 5 characters present, pasting 8 keeps 5 and toasts.
     */
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence text = super.filter(source, start, end, dest, dstart, dend);
        if (null != text) {
            AppUtils.showToastRes(this.toastResId);
        }

        return text;
    }

}
