/*
 * Compact product card with image, mark, promotion tip, name and prices. setData fills it from one
 * MYProductInfo, and a click on the card opens that product's detail page. Group-buy products show
 * a price tag instead of the market price, the promotion tip and the commission. Other products
 * show either the market price or the decoded extend_f text.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.exp.R;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public class ProductMiniView extends LinearLayout implements View.OnClickListener{

	private SimpleDraweeView imageView;
	private ProductMarkView markView;
	private TextView promotionView;
	private TextView nameView;
	private TextView salePriceView;
	private DeleteLineTextView marketPriceView;
	private TextView commissionView;
	private TextView priceTagView;

	private MYProductInfo product;
	private ProductClickParam clickParam;

	public ProductMiniView(Context context) {
		this(context, null);
	}

	public ProductMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.product_list_product_mini, this);

        imageView = (SimpleDraweeView) findViewById(R.id.product_image);
    	markView = (ProductMarkView) findViewById(R.id.product_mark);
    	promotionView = (TextView) findViewById(R.id.product_promotion_tip);
    	nameView = (TextView) findViewById(R.id.product_name);
    	salePriceView = (TextView) findViewById(R.id.product_sale_price);
    	marketPriceView = (DeleteLineTextView) findViewById(R.id.product_market_price);
    	commissionView = (TextView) findViewById(R.id.commission_proportion);
        priceTagView = (TextView) findViewById(R.id.product_price_tag);

        setOnClickListener(this);
	}

    @Override
    public void onClick(View v) {
        // A click before any product is bound does nothing; a click event is tracked only when a
        // click param was set.
        if (product != null) {
            if (clickParam != null) EventTracker.onEventProductClick(clickParam);
            ActivityNavigator.openProductDetailById(getContext(), product.getId());
        }
    }

    public void setClickParam(ProductClickParam clickParam) {
        this.clickParam = clickParam;
    }
	
	public void setData(MYProductInfo product) {
		// A null product keeps the previously bound content and click target.
		if(product == null) return ;

        this.product =product;
		
		ImageLoader.display(product.getFirstPic(), imageView);
		// Passing a null product mark keeps the second mark view hidden on this card.
		markView.setMark(product.customMark, null);
		
		//set promotion tips
		promotionView.setText(product.promotion_range);
		promotionView.setVisibility(TextUtils.isEmpty(product.promotion_range) ? View.GONE : View.VISIBLE);
		
		//set name
		nameView.setText(product.name);
		
		//set sale price
		String normalFormatPrice = "" + NumberFormatUtils.format(product.sale_price);
        String discountTip = "";
        // The price is built with an empty discount tip at text size 15.
        CharSequence ssb = new SpanBuilder(normalFormatPrice, discountTip).textSize(15).build();
        salePriceView.setText(ssb);
		// The price colour depends on plus membership; the group-buy branch below overrides it.
		int priceTextColor = UserSessionApi.isPlusMember() ? -14540254 : -373861;
		salePriceView.setTextColor(priceTextColor);

        if (product.isGrouponProduct()) { //如果是拼团商品，比较显示，分享佣金
            marketPriceView.setVisibility(View.GONE);
            promotionView.setVisibility(View.GONE);
            commissionView.setVisibility(View.GONE);

            priceTagView.setVisibility(View.VISIBLE);
            priceTagView.setText(this.product.pre_desc);
            salePriceView.setTextColor(-46518);
        } else {
            priceTagView.setVisibility(View.GONE);

            String marketPrice = "" + NumberFormatUtils.format(product.market_price);
            //set extend
            String extendString = SecurityUtils.decodeWithPrefix(product.extend_f);
            if (TextUtils.isEmpty(extendString)) {
                marketPriceView.setVisibility(this.product.market_price > 0d ? View.VISIBLE : View.GONE);
                //set market price
                marketPriceView.setText(marketPrice);
                commissionView.setVisibility(View.GONE);
            } else {
                marketPriceView.setVisibility(View.GONE);
                commissionView.setVisibility(TextUtils.isEmpty(extendString) ? View.GONE : View.VISIBLE);
                commissionView.setText(extendString);
            }
        }
	}
}
