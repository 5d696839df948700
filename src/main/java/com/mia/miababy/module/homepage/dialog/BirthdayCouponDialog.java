/*
 * Shows a top-anchored, non-cancelable birthday coupon popup whose amount comes from setCouponInfo
 * and whose button claims the coupon over the network. The claim button's tag is shared state with
 * CouponReceiveCallback: the callback sets it true after a successful claim, and the next click
 * then only dismisses. Views are looked up in onCreate, so setCouponInfo must run after the dialog
 * is shown.
 */
package com.mia.miababy.module.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.dto.MemberBirthdayCouponDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MemberToastInfo;
import com.mia.miababy.module.personal.member.MemberApi;

public final class BirthdayCouponDialog extends Dialog implements View.OnClickListener {

	ImageView flowerImage;
	ImageView birthdayTextImage;
	private ImageView closeButton;
	private TextView couponNameText;
	TextView getCouponButton;

	public BirthdayCouponDialog(Context context) {
		super(context, R.style.pink_dialog);
	}

	/**
	 * Builds e.g. title "20" into "¥20 优惠券": the ¥ at index 0 gets size 55, the amount at indices
	 * 1 to 3 gets size 86, and indices 0 to 3 are bold; title must be non-null because its length
	 * sets the span ends.
	 */
	public final void setCouponInfo(MemberToastInfo toastInfo) {
		if (toastInfo != null) {
			String editText = toastInfo.title;
			String title = String.format("¥%s 优惠券", editText);
			SpannableString span = new SpanBuilder(title, 0, 1).size(55).build();
			span.setSpan(new AbsoluteSizeSpan(86), 1, editText.length() + 1,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			span.setSpan(new StyleSpan(Typeface.BOLD), 0, editText.length() + 1,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			this.couponNameText.setText(span);
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.getCouponButton:
				// An unset tag becomes the string "null", which parses as false, so the first
				// click claims; the button is made unclickable before the request is sent, with no
				// parameters.
				if (Boolean.parseBoolean(String.valueOf(this.getCouponButton.getTag()))) {
					this.dismiss();
				} else {
					this.getCouponButton.setClickable(false);
					MemberApi.requestWithHost("/member/receiveBirthdayCoupon/", MemberBirthdayCouponDTO.class,
							new CouponReceiveCallback(this), new ApiParam[0]);
				}
				break;
			case R.id.close:
				this.dismiss();
				break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_happy_birthday);
		this.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		this.flowerImage = (ImageView) this.findViewById(R.id.flower);
		this.birthdayTextImage = (ImageView) this.findViewById(R.id.birthdayText);
		this.closeButton = (ImageView) this.findViewById(R.id.close);
		this.closeButton.setOnClickListener(this);
		this.couponNameText = (TextView) this.findViewById(R.id.couponName);
		this.getCouponButton = (TextView) this.findViewById(R.id.getCouponButton);
		this.getCouponButton.setOnClickListener(this);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		this.setOnShowListener(new BirthdayDialogShowListener(this));
	}

}
