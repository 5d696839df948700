/*
 * Input filter that drops inserted text not fully matching the pattern and toasts the error only
 * for a non-empty insert. It then trims what remains to fit maxLength without splitting a
 * surrogate pair.
 */
package com.mia.miababy.module.order.refund;

import android.text.InputFilter;
import android.text.Spanned;

import com.mia.miababy.utils.AppUtils;

final class RegexLengthInputFilter implements InputFilter {
	private String pattern;
	private int maxLength;
	private int errorResId;

	public RegexLengthInputFilter(String pattern, int maxlength, int errorResId) {
		this.pattern = pattern;
		this.maxLength = maxlength;
		this.errorResId = errorResId;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		if (pattern != null && !source.toString().matches(pattern)) {
			if (end - start > 0) {
				AppUtils.showToastRes(errorResId);
			}
			return "";
		}
		// Room left is maxLength minus the text that stays: with max 10, dest of 8 chars and 2 of
		// them replaced, 10 - 6 = 4 chars of the insert are kept.
		int keep = this.maxLength - (dest.length() - (dend - dstart));
		if (keep <= 0) {
			return "";
		} else if (keep >= end - start) {
			return null;
		} else {
			keep += start;

			// do not split a surrogate pair
			if (Character.isHighSurrogate(source.charAt(keep - 1))) {
				--keep;
				if (keep == start) {
					return "";
				}
			}

			return source.subSequence(start, keep);
		}
	}
}
