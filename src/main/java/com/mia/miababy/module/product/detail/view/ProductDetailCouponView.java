/*
 * Shows one coupon row on the product page and lets the user claim it. setData fills texts and
 * colors from a MYCoupon, using the optional CouponTheme stored earlier by setThemeColor. The
 * receive button goes through onClick, which either sends the request or opens login and registers
 * this view as the login target so onEventLogin can retry. requestReceive picks the API by coupon
 * kind and hands a progress dialog to the callback, which closes it.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.module.personal.member.MemberApi;
import com.mia.miababy.module.toppick.detail.blocks.CouponTheme;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProductDetailCouponView extends FrameLayout implements OnClickListener {

	private TextView valueText;
	private TextView minPriceText;
	private TextView rangeText;
	private TextView validText;
	private Button receiveButton;
	private ImageView splitLine;
	private View content;
	
	/**
	 * Optional palette; while null, setData uses its hard-coded pink defaults. It only takes
	 * effect if set before setData.
	 */
	private CouponTheme themeColors;
	
	/**
	 * Set only by setData; requestReceive reads it without a null check, so setData must run
	 * before the button is tapped.
	 */
	private MYCoupon coupon;
	
	public ProductDetailCouponView(Context context) {
		super(context);
		this.setBackgroundColor(Color.WHITE);
		inflate(context, R.layout.product_detail_receive_coupon_item, this);
		content = this.findViewById(R.id.content);
		valueText = (TextView)this.findViewById(R.id.product_detail_coupon_value);
		minPriceText = (TextView)this.findViewById(R.id.product_detail_coupon_min_price);
		rangeText = (TextView)this.findViewById(R.id.product_detail_coupon_range);
		validText = (TextView)this.findViewById(R.id.product_detail_coupon_valid);
		receiveButton = (Button)this.findViewById(R.id.product_detail_coupon_receive);
		receiveButton.setOnClickListener(this);
		splitLine = (ImageView)this.findViewById(R.id.product_detail_coupon_split_line);
	}

	/**
	 * The dialog is shown before the call and dismissed by the callback. isMibean coupons use the
	 * member exchange API, while isNormal and isGroupon ones use bindCoupon; both calls are keyed
	 * by the batch code.
	 */
	private void requestReceive() {
		MYProgressDialog dialog = new MYProgressDialog(this.getContext());
		dialog.show();

		if (coupon.isMibean()) {
			MemberApi.exchangeCoupon(coupon.coupon_batchcode, new CouponExchangeCallback(this, dialog));
		}else if(coupon.isNormal() || coupon.isGroupon()){
			CouponApi.bindCoupon(coupon.coupon_batchcode, new CouponReceiveCallback(this, dialog));
		} 
	}

	@Override
	public void onClick(View v) {
		if (UserSessionApi.isLoggedIn()) {
			requestReceive();
		} else {
			ActivityNavigator.openLoginPage(this.getContext());
			EventBusProxy.setLoginTarget(this);
		}
	}
	
	/**
	 * Retries the claim; onClick registers this view as the login target before opening the login
	 * page.
	 */
	public void onEventLogin(){
		requestReceive();
	}
	
	public void setData(MYCoupon data){
		// A null coupon leaves the view and the stored coupon unchanged.
		if(data == null){
			return ;
		}
		this.coupon = data;
		boolean isMibean = coupon.isMibean();
		
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(DensityUtil.dp2px(4.0F));
		// The stroke is 0.5dp in the theme line color or a pink default; only isMibean coupons get
		// a tinted fill, and others stay white.
		drawable.setStroke(DensityUtil.dp2px(0.5f), themeColors == null ? 0xFFFFBFDB : themeColors.lineColor);
		drawable.setColor(isMibean ? themeColors == null ? 0xFFFFF0F7 : themeColors.backgroundColor : Color.WHITE);
		content.setBackgroundDrawable(drawable);
		
		int smallTextColor;
		if(isMibean){
			smallTextColor = themeColors == null ? DensityUtil.getColor(R.color.app_color) : themeColors.textColor;
		}else{
			smallTextColor = DensityUtil.getColor(R.color.product_detail_coupon_common_text);
		}
		validText.setTextColor(smallTextColor);
		rangeText.setTextColor(smallTextColor);
		
		// Without a theme these views keep their current colors and background, so a later
		// unthemed bind does not undo an earlier theme.
		if (themeColors != null) {
			valueText.setTextColor(themeColors.textColor);
			minPriceText.setTextColor(themeColors.textColor);
			splitLine.setBackgroundResource(themeColors.lineDrawable);
			GradientDrawable bgDrawable = new GradientDrawable();
			bgDrawable.setCornerRadius(DensityUtil.dp2px(3.0F));
			bgDrawable.setColor(themeColors.lineColor);
			receiveButton.setBackgroundDrawable(bgDrawable);
		}
		
		String valueString = ResourceUtils.getString(R.string.rmb_flag) + NumberFormatUtils.format(coupon.value.doubleValue());
		SpannableString spannableString = new SpannableString(valueString);
		// Only the first run of digits is enlarged: for a value formatted as 12.5, the span covers
		// "12", while the currency sign and ".5" keep the base size.
		Pattern pattern = Pattern.compile("\\d+");
		Matcher matcher = pattern.matcher(valueString);
		if(matcher.find()){
			int textsize = getContext().getResources().getDimensionPixelSize(R.dimen.product_detail_coupon_text_size);
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textsize);
			spannableString.setSpan(sizeSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		valueText.setText(spannableString);
		
		// Empty explanation, expiry and range strings each hide their text view rather than leave
		// a blank line.
		minPriceText.setVisibility(TextUtils.isEmpty(coupon.useExplain) ? View.GONE : View.VISIBLE);
		minPriceText.setText(coupon.useExplain);
		
		if (TextUtils.isEmpty(coupon.expire_date)) {
			validText.setVisibility(View.GONE);
		} else {
			validText.setVisibility(View.VISIBLE);
			validText.setText(coupon.expire_date);
		}

		rangeText.setVisibility(TextUtils.isEmpty(coupon.use_rang) ? View.GONE : View.VISIBLE);
		rangeText.setText(coupon.use_rang);
		String text = TextUtils.isEmpty(coupon.exchange_button) ? getResources().getString(R.string.product_detail_coupon_receive_text) : coupon.exchange_button;
		receiveButton.setText(text);
	}
	
	public void setThemeColor(CouponTheme theme){
		this.themeColors = theme;
	}

}
