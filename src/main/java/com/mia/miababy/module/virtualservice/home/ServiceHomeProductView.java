/*
 * Card for one service product. bindProduct shows its first image, a price with the number
 * enlarged, and brand plus product name; a tap opens the product by id. Cards after the first get
 * a 5dp top padding. A null product leaves the views as they were but stores null, so taps then do
 * nothing.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ServiceHomeProductView extends LinearLayout implements View.OnClickListener {

	private static final int paddingPx = DensityUtil.dpToPx(5);

	private SimpleDraweeView imageView;
	private TextView priceView;
	private TextView descriptionView;
	private MYServiceProductInfo productInfo;

	public ServiceHomeProductView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		this.inflate(context, R.layout.service_home_product, this);

		imageView = (SimpleDraweeView) this.findViewById(R.id.product_image);
		priceView = (TextView) this.findViewById(R.id.product_price);
		descriptionView = (TextView) this.findViewById(R.id.product_description);
		this.setOnClickListener(this);
	}

	public final void bindProduct(MYServiceProductInfo productInfo, boolean isFirst) {
		this.productInfo = productInfo;
		if (this.productInfo == null) {
			return;
		}

		this.setPadding(0, isFirst ? 0 : paddingPx, 0, 0);

		MYImage image = this.productInfo.getFirstImage();
		// Without an image the view stays square, at aspect ratio 1.
		imageView.setAspectRatio(image == null ? 1.f : image.getAspectRatio());
		if (image != null) {
			ImageLoader.load(image.getUrl(), imageView);
		}

		// The formatted sale price is joined with its description text. Example: if the format
		// gives "99.5" and the description is "起", the text is "99.5起", and only "99.5", the first
		// number found, is set to 18dp.
		String priceString = NumberFormatUtils.format(this.productInfo.sale_price) + this.productInfo.sale_price_desc;
		SpannableString spannableString = new SpannableString(priceString);
		// Enlarge the numeric part of the price
		Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(priceString);
		if (matcher.find()) {
			spannableString.setSpan(new AbsoluteSizeSpan(18, true), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		priceView.setText(spannableString);
		// A price of 0 or less hides the price line.
		priceView.setVisibility(this.productInfo.sale_price > 0 ? View.VISIBLE : View.GONE);

		// A null brand or name counts as empty, so the line is hidden only when both are missing
		// or empty.
		String brandNamd = this.productInfo.brand_name == null ? "" : this.productInfo.brand_name;
		String productName = this.productInfo.name == null ? "" : this.productInfo.name;
		final String message = brandNamd + productName;
		descriptionView.setText(message);
		descriptionView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (productInfo != null) {
			ActivityNavigator.openServiceProductInfo(getContext(), productInfo.id);
		}
	}
}
