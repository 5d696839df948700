/*
 * Opens a payment-success banner's target on click by passing its url to
 * ActivityNavigator.openUrlOrScheme, with the success activity as the context.
 */
package com.mia.miababy.module.shopping.pay;

import android.content.Context;
import android.view.View;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityNavigator;

final class BannerClickListener implements View.OnClickListener {
    final PaySuccessActivity activity;
    final MYBannerInfo bannerInfo;

	BannerClickListener(PaySuccessActivity activity,
			MYBannerInfo bannerInfo) {
		super();
        this.activity = activity;
        this.bannerInfo = bannerInfo;
	}

	@Override
	public final void onClick(View view) {
        ActivityNavigator.openUrlOrScheme(activity, bannerInfo.url);
	}
}
