/*
 * Brand coupon card with two tap areas. setData fills the amount and usage texts and stores the
 * coupon and its batch code. The left area claims the coupon through CouponApi and sends
 * logged-out users to the login page first. The right area opens the product list for that coupon.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.utils.DisplayUtils;
import com.mia.commons.utils.ResUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.NumberFormatUtils;

public class BrandCouponView extends LinearLayout implements
		View.OnClickListener {
	private RelativeLayout leftContainer;
	private RelativeLayout rightContainer;
	private TextView couponAmountView;
	private TextView minPriceView;
	/**
	 * Set just before a claim request is sent; while it is true, further left taps send nothing.
	 */
	boolean requesting;
	private MYCoupon coupon;
	private TextView useDescView;

	public BrandCouponView(Context context) {
		super(context);
		this.initView();
	}

	public BrandCouponView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView();
	}

	public BrandCouponView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView();
	}

	private void initView() {
		inflate(this.getContext(), R.layout.brand_coupon, this);
		this.setOrientation(LinearLayout.HORIZONTAL);

		leftContainer = (RelativeLayout) this
				.findViewById(R.id.couponLeftContainer);
		leftContainer.setOnClickListener(this);

		rightContainer = (RelativeLayout) this
				.findViewById(R.id.couponRightContainer);
		rightContainer.setOnClickListener(this);

		couponAmountView = (TextView) this.findViewById(R.id.couponAmount);
		minPriceView = (TextView) this.findViewById(R.id.minPrice);
		useDescView = (TextView) this.findViewById(R.id.use_desc);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.couponLeftContainer:
				if (!UserSessionApi.isLoggedIn()) {
					// The view registers as the login target before the login page opens, and the
					// tap itself is dropped.
					EventBusProxy.setLoginTarget(this);
					ActivityNavigator.openLoginPage(this.getContext());
					return;
				}

				// Reads the batch code that setData stored as the tag, so setData must have run
				// first.
				String code = (String) leftContainer.getTag();
				if(!requesting){
					requesting = true;
					CouponApi.bindCoupon(code, new ReceiveCouponCallback(this));
				}
				break;

			case R.id.couponRightContainer:
				// Also needs setData to have run, because the coupon's strength and batch code
				// select the products.
				ActivityNavigator.openActivityProductListFromCoupon(getContext(), null, coupon.coupon_strength, coupon.coupon_batchcode, true);
				break;

			default:
				break;
		}
	}

	public void setData(MYCoupon coupon) {
		this.coupon = coupon;
		String amount = NumberFormatUtils.format(coupon.value.doubleValue());
		String amoutContent = ResUtils.getString(R.string.brand_coupon_amount, amount);
		// Enlarges the first amount.length() characters to size 21, which covers the number when
		// the formatted text begins with it.
		SpanBuilder sbd = new SpanBuilder(amoutContent, 0, amount.length());
		getContext();
		couponAmountView.setText(sbd.textSize(DisplayUtils.textSizePx(21)).build());
		String minMessage;
		// Groupon coupons put the expiry date in the minimum-price slot and the minimum-price rule
		// in the usage line. Other coupons put that rule in the slot and a fixed use-now label in
		// the usage line. A min_price of zero or below means there is no minimum.
		if(coupon.isGroupon()){
			minMessage = coupon.expire_date;
			if(coupon.min_price <= 0){
				useDescView.setText(R.string.groupon_detail_coupon_use_desc);
			}else{
				useDescView.setText(ResUtils.getString(R.string.brand_coupon_use_min_price, NumberFormatUtils.format(coupon.min_price)));
			}
		}else{
			useDescView.setText(R.string.brand_immediately_use);
			minMessage = coupon.min_price <= 0 ? ResUtils.getString(R.string.brand_coupon_no_limit) : ResUtils.getString(R.string.brand_coupon_use_min_price, NumberFormatUtils.format(coupon.min_price));
		}

		minPriceView.setText(minMessage);
		leftContainer.setTag(coupon.coupon_batchcode);
	}
}
