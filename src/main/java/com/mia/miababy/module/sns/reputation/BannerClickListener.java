/*
 * Opens the URL or scheme kept in a clicked view's tag; the init callbacks put the tip banner's
 * jump URL there.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class BannerClickListener implements View.OnClickListener {

	final PublishReputationActivity activity;

	BannerClickListener(PublishReputationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String scheme = String.valueOf(v.getTag());
		// String.valueOf turns a null tag into the text "null", so that text is rejected along
		// with an empty string.
		if (!TextUtils.isEmpty(scheme) && !"null".equals(scheme)) {
			ActivityNavigator.openUrlOrScheme(this.activity, scheme);
		}
	}
}
