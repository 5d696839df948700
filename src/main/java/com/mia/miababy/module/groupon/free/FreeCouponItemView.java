/*
 * Shows one free coupon as a row whose subtitle is a formatted string containing the coupon's end
 * time. Tapping anywhere on the row opens the free product list, whichever coupon it shows.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponFreeCoupon;
import com.mia.miababy.utils.ActivityNavigator;

/**
 * 我的免单券 item
 */
public final class FreeCouponItemView extends LinearLayout implements View.OnClickListener {

	private TextView subTitle;

	public FreeCouponItemView(Context context) {
		super(context);
		inflate(getContext(), R.layout.groupon_free_coupon_item, this);
		subTitle = (TextView)findViewById(R.id.sub_title);

		setOnClickListener(this);
	}

	public void setCoupon(GrouponFreeCoupon coupon) {
		// coupon.end_time is read without a null check, so coupon must not be null.
		subTitle.setText(ResourceUtils.getString(R.string.groupon_free_coupon_finish_date, coupon.end_time));
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.openFreeProductList(getContext());
	}
}
