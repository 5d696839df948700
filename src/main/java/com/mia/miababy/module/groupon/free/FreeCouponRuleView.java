/*
 * Displays a rule banner image and, when the rule area is tapped, opens the banner's target URL or
 * scheme. The target is stored as the rule view's tag, so setBanner must run before a tap can
 * navigate.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityNavigator;

public final class FreeCouponRuleView extends FrameLayout implements View.OnClickListener {
	private View rule;
	private SimpleDraweeView ruleImage;

	public FreeCouponRuleView(Context context) {
		super(context);
		inflate(getContext(), R.layout.groupon_free_coupon_rule, this);
		rule = findViewById(R.id.rule);
		rule.setOnClickListener(this);
		ruleImage = (SimpleDraweeView)findViewById(R.id.rule_image);
	}

	public void setBanner(MYBannerInfo banner) {
		// Without a picture the whole view is hidden, so a banner that has only a url shows
		// nothing.
		if (banner != null && banner.pic != null) {
			ruleImage.setAspectRatio(banner.pic.getAspectRatio());
			ImageLoader.display(banner.pic.getUrl(), ruleImage);

			rule.setTag(banner.url);
			this.setVisibility(VISIBLE);
		} else {
			this.setVisibility(GONE);
		}

	}

	@Override
	public void onClick(View v) {
		if (v == rule) {
			String target = (String) rule.getTag();
			ActivityNavigator.openUrlOrScheme(getContext(), target);
		}
	}
}
