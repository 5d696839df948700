/*
 * Shows one bought-product row in a group card and opens that product when the row is tapped. bind
 * fills the image, name, description, price and discount from a MYUserBoughtRecord, picks cart or
 * similar-goods buttons by whether the record isOuter, and keeps the record for onClick. onClick
 * adds the item to the cart, or opens either the record's redirect or the in-app product detail.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.module.product.list.ProductCartController;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public class MYGroupCardRelationGoodsView extends FrameLayout implements View.OnClickListener {

	private RelativeLayout goodsLayout;
	private SimpleDraweeView goodsImage;
	private TextView goodsName;
	private TextView descView;
	private TextView priceView;
	private TextView discountView;
	private ImageView addCartView;
	private TextView goToSimilarView;

	/**
	 * Stays null until bind receives a non-null record; every click branch reads it, so a tap
	 * before that would fail.
	 */
	private MYUserBoughtRecord boughtRecord;
	
	private int horizontalMargin = DensityUtil.dp2px(20);
	private int verticalMargin = DensityUtil.dp2px(15);
	
	public MYGroupCardRelationGoodsView(Context context) {
		this(context, null);
	}

	public MYGroupCardRelationGoodsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MYGroupCardRelationGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		inflate(this.getContext(), R.layout.miyagroup_card_relation_goods, this);
		this.setBackgroundResource(R.color.white);
		
		this.goodsLayout = (RelativeLayout) this.findViewById(R.id.goodsLayout);
		this.goodsImage = (SimpleDraweeView) this.findViewById(R.id.goodsImage);
		this.goodsName = (TextView) this.findViewById(R.id.goodsName);
		this.descView = (TextView) this.findViewById(R.id.desc);
		
		this.priceView = (TextView) this.findViewById(R.id.price);
		this.discountView = (TextView) this.findViewById(R.id.discount);
		
		this.addCartView = (ImageView) this.findViewById(R.id.addCart);
		this.addCartView.setOnClickListener(this);

		this.goToSimilarView = (TextView) this.findViewById(R.id.goToSimilar);
		this.goToSimilarView.setOnClickListener(this);
		
		this.setOnClickListener(this);
	}
	
	/**
	 * A null record leaves the view unchanged, including any content from an earlier bind.
	 */
	public final void bind(MYUserBoughtRecord boughtRecord, boolean isLast){
		if(boughtRecord != null){
			FrameLayout.LayoutParams lp = (LayoutParams) this.goodsLayout.getLayoutParams();
			// The last row in a list has no bottom margin; other rows get 15dp below and 20dp on
			// each side.
			lp.setMargins(this.horizontalMargin, this.verticalMargin, this.horizontalMargin, isLast ? 0 : this.verticalMargin);

			this.boughtRecord = boughtRecord;

			ImageLoader.display(boughtRecord.item_img, this.goodsImage);
			this.goodsName.setText(boughtRecord.item_name);
			
			// The share text is used only when item_desc is empty; it is coloured through
			// SpanBuilder with the given pattern, and if both are empty the empty item_desc is
			// set.
			if(TextUtils.isEmpty(boughtRecord.item_desc) && !TextUtils.isEmpty(boughtRecord.share_text)){
				SpannableString modifySellPointStr = new SpanBuilder(boughtRecord.share_text, "^[0-9]*$").setForegroundColor(0xFFFA4B9B).build();
				this.descView.setText(modifySellPointStr);
			}else{
				this.descView.setText(boughtRecord.item_desc);
			}

			this.priceView.setText(NumberFormatUtils.format(boughtRecord.sale_price));
			
			if(!TextUtils.isEmpty(boughtRecord.promotion_range)){
				this.discountView.setText(boughtRecord.promotion_range);
				this.discountView.setVisibility(View.VISIBLE);
			}else{
				this.discountView.setVisibility(View.GONE);
			}
			
			// Outer records never show the cart button; other records show it only when isShowCart
			// is true.
			this.addCartView.setVisibility(boughtRecord.isOuter() ? View.GONE : (boughtRecord.isShowCart() ? View.VISIBLE : View.GONE));
			this.goToSimilarView.setVisibility(boughtRecord.isOuter() ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the cart button has its own case; taps on the row and on go-to-similar both fall to
		// default.
		switch (v.getId()) {
		case R.id.addCart:
			new ProductCartController(this.getContext(), this.boughtRecord.item_id).addToCart();
			break;
		default:
			// The click event is sent before navigation, for outer and in-app products alike.
			EventTracker.onEventMYGroupSubjectDetailRelateProductClick(this.boughtRecord.item_id, this.boughtRecord.redirect);
			if(boughtRecord.isOuter()){
				ActivityNavigator.openUrlOrScheme(this.getContext(), boughtRecord.redirect);
			}else{
				ActivityNavigator.openProductDetailById(this.getContext(), this.boughtRecord.item_id);
			}
			break;
		}
	}

}
