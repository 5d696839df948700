/*
 * Renders one free-groupon product card and opens the product detail on tap. bind fills the image,
 * an optional mark badge, the name, the intro, a highlighted sold count and a styled price, then
 * stores the sku as the view's tag. onClick reads that tag back, so a view that was never bound
 * does nothing on tap. An optional click parameter, set separately, is reported to analytics
 * before navigation.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FreeProductItemView extends LinearLayout implements View.OnClickListener {

	private SimpleDraweeView productImage;
	private SimpleDraweeView markImage;
	private TextView nameView;
	private TextView introView;
	private TextView soldWordsView;
	private TextView priceView;

	public FreeProductItemView(Context context) {
		super(context);
		this.setOrientation(VERTICAL);

		inflate(getContext(), R.layout.groupon_free_product_item, this);

		productImage = (SimpleDraweeView)findViewById(R.id.product_image);
		markImage = (SimpleDraweeView)findViewById(R.id.product_mark);
		nameView = (TextView)findViewById(R.id.product_name);
		introView = (TextView)findViewById(R.id.product_intro);
		soldWordsView =(TextView)findViewById(R.id.sold_words);
		priceView = (TextView)findViewById(R.id.groupon_price);

		this.setOnClickListener(this);
	}

	public void bind(GrouponProductInfo product){
		ImageLoader.display(product.picture, productImage);

		if (product.mark_url != null) {
			markImage.setVisibility(TextUtils.isEmpty(product.mark_url.getUrl()) ? GONE : VISIBLE);
			// The mark is sized to half its reported width and height, converted from dp to
			// pixels.
			DensityUtil.setSize(markImage, DensityUtil.dpToPx((float) (product.mark_url.getWidth() / 2)),
					DensityUtil.dpToPx((float) (product.mark_url.getHeight() / 2)));
			ImageLoader.display(product.mark_url.getUrl(), markImage);
		} else {
			markImage.setVisibility(GONE);
		}

		this.nameView.setText(product.name);
		this.introView.setText(product.intro);

		if (TextUtils.isEmpty(product.sold_words)) {
			// Clearing the text matters because views are recycled and would otherwise keep the
			// previous product's sold words.
			soldWordsView.setText("");
		} else {
			int data = 0xffff4a4a;
			SpannableString spannable = new SpannableString(product.sold_words);
			// find is called only once, so only the first run of digits, dots or the escaped
			// character is colored; for "Sold 120 pcs, 3 left" only "120" gets the span.
			String reg = "(\\d|\\.|\u4e07)+";
			Pattern pattern = Pattern.compile(reg);
			Matcher m = pattern.matcher(product.sold_words);
			if (m.find()){
				spannable.setSpan(new ForegroundColorSpan(data), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			soldWordsView.setText(spannable);
		}
		String price = NumberFormatUtils.formatString(product.groupon_price);
		price = ResourceUtils.getString(R.string.groupon_free_product_groupon_price, price);
		priceView.setText(new SpanBuilder(price, 4).applyStyle().build());
		// The sku tag is the only state onClick uses; a null or empty sku makes the tap a no-op.
		this.setTag(product.sku);
	}

	@Override
	public void onClick(View v) {
		String sku = (String)this.getTag();
		if (!TextUtils.isEmpty(sku)) {
			if (clickParam != null) {
				// Tracking fires only when a click parameter was set, and only for taps that
				// actually navigate.
				EventTracker.onEventGrouponProductClick(clickParam);
			}
			ActivityNavigator.openAllProductDetail(getContext(), sku, ProductApi.ProductType.is_group_free);
		}
	}

	private GrouponProductClickParam clickParam;

	public void setGrouponProductClickParam(GrouponProductClickParam clickParam) {
		this.clickParam = clickParam;
	}
}
