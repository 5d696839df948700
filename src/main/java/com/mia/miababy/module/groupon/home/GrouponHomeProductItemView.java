/*
 * Shows one groupon product card and opens its detail on tap. bindProduct fills image, optional
 * corner mark, name, intro, highlighted sold text, minimum-person text, enlarged groupon price,
 * struck-out sale price and the go button state, then stores the product as the view's tag;
 * onClick reads that tag back. The adapter calls bindProduct and then setGrouponProductClickParam
 * on each bind, so a recycled view carries the current product and its tracking data.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GrouponHomeProductItemView extends LinearLayout implements View.OnClickListener {
	private SimpleDraweeView image;
	private SimpleDraweeView markImage;
	private TextView nameView;
	private TextView introView;
	private TextView soldWordsView;
	private TextView minPersonView;
	private TextView grouponPriceView;
	private TextView salePriceView;
	/**
	 * Tracking data for the click event; while null, clicks still navigate but send no event.
	 */
	private GrouponProductClickParam clickParam;
	
	private View sellOutTag;
	private View spaceView;
	private View goButton;
	private TextView goText;
	
	public GrouponHomeProductItemView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(this.getContext()).inflate(R.layout.groupon_home_product_item, this);
		this.image = (SimpleDraweeView) this.findViewById(R.id.product_image);
		this.markImage = (SimpleDraweeView) this.findViewById(R.id.product_mark);
		this.nameView = (TextView) this.findViewById(R.id.product_name);
		this.introView = (TextView) this.findViewById(R.id.product_intro);
		this.soldWordsView = (TextView) this.findViewById(R.id.sold_words);
		this.minPersonView = (TextView) this.findViewById(R.id.min_person);
		this.grouponPriceView = (TextView) this.findViewById(R.id.groupon_price);
		this.salePriceView = (TextView) this.findViewById(R.id.sale_price);
		this.setOnClickListener(this);
		this.sellOutTag = this.findViewById(R.id.sellout_tag);
		this.spaceView = this.findViewById(R.id.space);
		this.goButton = this.findViewById(R.id.go);
		this.goText = (TextView) this.findViewById(R.id.go_text);
	}

	public final void bindProduct(GrouponProductInfo item) {
		ImageLoader.loadImage(item.picture, this.image);
		if (item.mark_url != null) {
			// An empty mark URL hides the mark view while its size and image are still set.
			this.markImage.setVisibility(TextUtils.isEmpty(item.mark_url.getUrl()) ? View.GONE : View.VISIBLE);
			// The mark is drawn at half its stated size in dp, for example 60 by 40 becomes 30dp
			// by 20dp.
			float h = item.mark_url.getWidth() / 2;
			float v = item.mark_url.getHeight() / 2;
			DensityUtil.setViewSize(this.markImage, DensityUtil.dpToPx(h), DensityUtil.dpToPx(v));
			ImageLoader.loadImage(item.mark_url.getUrl(), this.markImage);
		} else {
			this.markImage.setVisibility(View.GONE);
		}
		this.nameView.setText(item.name);
		this.introView.setText(item.intro);
		if (TextUtils.isEmpty(item.sold_words)) {
			// Cleared explicitly so a recycled view does not keep the previous product's text.
			this.soldWordsView.setText("");
		} else {
			SpannableString sp = new SpannableString(item.sold_words);
	        Pattern pattern = Pattern.compile("(\\d|\\.|\u4e07)+");  
	        Matcher matcher = pattern.matcher(item.sold_words);  
	        // Only the first run of digits, dots and the escaped character is coloured, such as
	        // the number inside the sold text.
	        if (matcher.find()) {  
	        	sp.setSpan(new ForegroundColorSpan(0xFFFF4A4A), matcher.start(), matcher.end(),  
	                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        }
			this.soldWordsView.setText(sp);
		}
		this.minPersonView.setText(ResourceUtils.getString(R.string.groupon_home_product_min_person, item.min_person));

		String price = "\u00a5" + NumberFormatUtils.formatString(item.groupon_price);
        SpannableString sp = new SpannableString(price);
        Pattern pattern = Pattern.compile("(\\d|\\.)+");
        Matcher matcher = pattern.matcher(price);
        // Only the numeric part gets the 21sp size, so for a formatted price of 39.9 the span
        // covers "39.9" while the prefix keeps the default size.
        if (matcher.find()) {
        	sp.setSpan(new AbsoluteSizeSpan(DensityUtil.spToPx(21)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.grouponPriceView.setText(sp);
        // Without a sale price the struck-out text is hidden rather than left over from a previous
        // bind.
        if (!TextUtils.isEmpty(item.sale_price)) {
        	String salePrice = NumberFormatUtils.formatString(item.sale_price);
        	String word = ResourceUtils.getString(R.string.groupon_home_product_sale_price, salePrice);
        	SpanBuilder builder = new SpanBuilder(word, 5);
        	this.salePriceView.setText(builder.strikeThrough().build());
        	this.salePriceView.setVisibility(View.VISIBLE);
        } else {
        	this.salePriceView.setVisibility(View.GONE);
        }
        
		// The tag carries the product to onClick, which ignores clicks while the tag is null.
		this.setTag(item);
		if (item.isSellout()) {
			this.sellOutTag.setVisibility(View.VISIBLE);
			// Sold-out products disable the go button, but the card itself still responds to
			// clicks.
			this.goButton.setEnabled(false);
			this.goText.setText(R.string.groupon_home_product_go_sellout);
		} else {
			this.sellOutTag.setVisibility(View.GONE);
			this.goButton.setEnabled(true);
			// A product with a groupon_son_id gets the join text; otherwise the go text is used.
			this.goText.setText(TextUtils.isEmpty(item.groupon_son_id) ? R.string.groupon_home_product_go : R.string.groupon_home_product_join);
		}
	}
	
	public final void setSpaceVisible(boolean isVisible) {
		this.spaceView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public final void onClick(View view) {
		GrouponProductInfo item = (GrouponProductInfo) this.getTag();
		if (item != null) {
			if (this.clickParam != null) {
				EventTracker.onEventGrouponProductClick(this.clickParam);
			}
			// With a groupon_son_id the groupon detail page opens; otherwise the product detail
			// opens by sku.
			if (!TextUtils.isEmpty(item.groupon_son_id)) {
				ActivityNavigator.openGrouponDetail(this.getContext(), item.groupon_son_id, false);
			} else {
				ActivityNavigator.openProductDetail(this.getContext(), item.sku);
			}
		}
	}

	public final void setGrouponProductClickParam(GrouponProductClickParam clickParam) {
		this.clickParam = clickParam;
	}
}
