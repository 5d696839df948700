/*
 * Input filter that caps text at 1000 characters and shows a tip toast whenever that cap cuts an
 * edit short.
 */
package com.mia.miababy.module.sns.reputation;

import android.text.InputFilter;
import android.text.Spanned;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class LimitLengthFilter extends InputFilter.LengthFilter {

	private int tipResId;
	private int maxLength;

	public LimitLengthFilter() {
		super(1000);
		maxLength = 1000;
		tipResId = R.string.publish_content_tip;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		final CharSequence ret = super.filter(source, start, end, dest, dstart, dend);
		// LengthFilter returns null when the edit fits unchanged. With 998 characters present,
		// pasting 5 keeps only 2 and shows the toast.
		if (ret != null) {
			AppUtils.showToastRes(this.tipResId);
		}
		return ret;
	}
}
