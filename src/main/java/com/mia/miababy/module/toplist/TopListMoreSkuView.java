/*
 * Row view for one product: image, name, price and promotion text. Tapping it opens the product's
 * detail page. setProductInfo fills the views and records the product the click handler later
 * uses, so a click before any successful bind has no SKU to open. The paddings set in the
 * constructor are converted from dp through DensityUtil. Both constructors end up in the same
 * setup path.
 */
package com.mia.miababy.module.toplist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TopListProductInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

public class TopListMoreSkuView extends RelativeLayout implements View.OnClickListener {

	private TopListProductInfo productInfo;
    private SimpleDraweeView skuImage;
    private TextView skuNameView;
    private TextView skuPriceView;
    private TextView couponView;

    public TopListMoreSkuView(Context context) {
        this(context, null);
    }

    public TopListMoreSkuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int sidePadding = DensityUtil.dip2px(10f);
        int topPadding = DensityUtil.dip2px(5f);
        int bottomPadding = DensityUtil.dip2px(12f);

        // The layout is inflated into this view itself, so the findViewById calls that follow
        // search its children.
        inflate(getContext(), R.layout.toplist_moresku, this);
        
        this.setOnClickListener(this);
        
        this.skuImage = (SimpleDraweeView) this.findViewById(R.id.skuImage);
        skuNameView = (TextView) findViewById(R.id.skuName);
        skuPriceView = (TextView) findViewById(R.id.skuPrice);
        this.couponView = (TextView) this.findViewById(R.id.coupon);
        
        // Set after inflation, giving 10dp on both sides, 5dp on top and 12dp at the bottom around
        // the inflated content.
        this.setPadding(sidePadding, topPadding, sidePadding, bottomPadding);
    }
    
    
    public final void setProductInfo(TopListProductInfo item){
    	
		// A null item is ignored, and the views keep showing whatever was bound before.
		if(item != null) {
			this.productInfo = item;
			ImageLoader.display(item.sku_pic, skuImage);
			
			if(!TextUtils.isEmpty(item.format)){
				 // The text becomes "format|title". The indices passed, 0 and format length + 1,
				 // span the format prefix plus the '|' separator; for example, a two-character
				 // format gives 0 to 3. The builder is given a fixed color for that range.
				 SpanBuilder builder = new SpanBuilder(item.format + "|" + item.sku_title, 0,item.format.length() + 1)
				 		.color(0xFFFF1A3E);
				 skuNameView.setText(builder.build());
			}else {
				skuNameView.setText(item.sku_title);
			}
		    
		    
	        // The price string is the currency flag resource followed by the formatted price,
	        // built with a size of 16 and start argument 1.
	        SpanBuilder builder = new SpanBuilder(ResourceUtils.getString(R.string.rmb_flag)+ NumberFormatUtils.formatString(item.price), 1)
	        .size(16);
	        skuPriceView.setText(builder.build());
	        // Rows without promotion_range hide the coupon line entirely, so no empty gap is left
	        // in the layout.
	        if (TextUtils.isEmpty(item.promotion_range)){
	            couponView.setVisibility(View.GONE);
	        } else {
	            couponView.setVisibility(View.VISIBLE);
	            couponView.setText(item.promotion_range);
	        }
		}
    }


	@Override
	public void onClick(View v) {
		// Depends on setProductInfo having stored a non-null item earlier.
		ActivityNavigator.openProductDetailById(getContext(),this.productInfo.sku);
	}

}
