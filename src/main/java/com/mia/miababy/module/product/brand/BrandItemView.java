/*
 * Builds one brand list row from the brand_listview_item layout and fills its two text views and
 * its image from either a bought record or a product. The constructor looks up every child view
 * once and hides the top and bottom lines and paddings, so callers get a compact row. getView
 * returns the inflated view for adding to a list or container, and bindData can be called again to
 * rebind the same row to new data.
 */
package com.mia.miababy.module.product.brand;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;

/**
 * 品牌
 */
public final class BrandItemView {
	private Context context;
	private View itemView;
	private TextView brandNameView;
	private TextView productNameView;
	private View topPaddingView;
	private View topLineView;
	private View bottomPaddingView;
	private View bottomLineView;
	private SimpleDraweeView skuImage;// 图片

	@SuppressLint("InflateParams")
    public BrandItemView(Context context) {
		this.context = context;
		// The view is inflated with a null parent, so layout params from the XML root are not
		// applied until the caller adds the view to a container.
		this.itemView = (LayoutInflater.from(this.context).inflate(R.layout.brand_listview_item, null));
		this.brandNameView = (TextView) this.itemView.findViewById(R.id.brand_textView);
		this.productNameView = (TextView) this.itemView.findViewById(R.id.product_textView);
		this.topPaddingView = this.itemView.findViewById(R.id.brandItem_Toppadding10);
		this.topLineView = this.itemView.findViewById(R.id.brandItem_Top_Line);
		this.bottomPaddingView = this.itemView.findViewById(R.id.brandItem_Bottompadding10);
		this.bottomLineView = this.itemView.findViewById(R.id.brandItem_Bottom_Line);
		this.skuImage = (SimpleDraweeView) this.itemView.findViewById(R.id.skuImage);
		this.topLineView.setVisibility(View.GONE);
		this.bottomLineView.setVisibility(View.GONE);
		this.topPaddingView.setVisibility(View.GONE);
		this.bottomPaddingView.setVisibility(View.GONE);
	}

	public View getView() {
		return this.itemView;
	}

	public void bindData(MYData data) {
		if (data instanceof MYBoughtRecord) {
			MYBoughtRecord record = (MYBoughtRecord) data;
			String productName = record.brand_name;
			String brandName = record.item_name;
			this.productNameView.setText(productName);
			this.brandNameView.setText(brandName);
			ImageLoader.loadImage(record.item_img, this.skuImage);
		}
		// Both texts stay empty when the product has no brand. Only the first picture is loaded,
		// and nothing is loaded for a null or empty picture list.
		if (data instanceof MYProductInfo) {
			MYProductInfo productInfo = (MYProductInfo) data;
			String productName = "";
			String brandName = "";
			if (productInfo.brand != null) {
				productName = productInfo.brand.name;
				brandName = productInfo.name;
			}
			this.productNameView.setText(productName);
			this.brandNameView.setText(brandName);
			if (productInfo.pic != null && !productInfo.pic.isEmpty()) {
				ImageLoader.loadImage(productInfo.pic.get(0),this.skuImage);
			}
		}
	}

}
