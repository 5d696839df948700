/*
 * Item view for a product gallery. It inflates a vertical layout with a square image, a name and a
 * price, and setData binds one MYUserBoughtRecord to those views.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleSoldOutFlagImage;
import com.mia.miababy.utils.NumberFormatUtils;

public class OutletCardModuleImageGalleryItemView extends LinearLayout implements View.OnClickListener {
	
	/**
	 * Public so callers can read or restyle the name and price views directly.
	 */
	public TextView productNameView;
	public TextView productPriceView;
	
	private HomeModuleSoldOutFlagImage galleryImage;
	private MYUserBoughtRecord boughtRecord;
    
    private static final int galleryImageSize = DensityUtil.dpToPx(90.0F);
    private static final int itemGap = DensityUtil.dpToPx(5.0F);
	
	public OutletCardModuleImageGalleryItemView(Context context) {
		this(context, null);
	}

	public OutletCardModuleImageGalleryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
        this.setOrientation(VERTICAL);
        inflate(context, R.layout.outlet_home_module_image_gallery_item, this);
        this.galleryImage = (HomeModuleSoldOutFlagImage) this.findViewById(R.id.gallery_image);
        // An aspect ratio of 1 keeps the product image square at whatever width the layout gives
        // it.
        this.galleryImage.getImageView().setAspectRatio(1.0f);
        this.productNameView = (TextView) this.findViewById(R.id.gallery_product_name);
        this.productPriceView = (TextView) this.findViewById(R.id.gallery_product_price);
        this.setOnClickListener(this);
	}

	public void setData(MYUserBoughtRecord data) {
		this.boughtRecord = data;
		this.productNameView.setText(data.item_name);
		String salePrice= null;
		// Price text is built only for a positive sale price, with a ¥ prefix and
		// NumberFormatUtils formatting. A zero or negative price leaves the price view's previous
		// text untouched, which matters when the view is rebound.
		if (data.sale_price > 0) {
			salePrice = "¥" + NumberFormatUtils.format(data.sale_price);
		}
        if (salePrice != null) {
    		this.productPriceView.setText(new SpanBuilder(salePrice,0).applyStyle(1).build());
        }
        // The image is loaded into the inner image view of the sold-out flag wrapper.
        ImageLoader.displayImage(data.item_img, this.galleryImage.getImageView());
	}

	@Override
	public void onClick(View v) {
	}
}
