/*
 * Product-detail row that shows either a brand card or a store card, with an optional horizontal
 * strip of that brand's or store's products. onDataChanged reads a BrandInfoItem from itemData. It
 * takes the brand branch when brandExtendInfo is set and falls back to storeInfo otherwise. The
 * chosen entity's product list is placed in products, and then the adapter, which was built with
 * this view, is notified. brandInfo and storeInfo are package-visible so that
 * BrandContainerClickListener routes taps by the same brand-or-store rule.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductDetailBrandExtendInfo;
import com.mia.miababy.model.MYProductDetailStoreInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.product.detail.data.BrandInfoItem;
import com.mia.miababy.utils.AppUtils;

import java.util.List;

public final class BrandExtendView extends ProductItemBaseView {
	private SimpleDraweeView brandImage;
	/**
	 * Null when the current item describes a store instead of a brand. Both getEnterText and the
	 * click listener branch on this.
	 */
	MYProductDetailBrandExtendInfo brandInfo;
	private TextView brandNameText;
	private TextView enterText;
	private TextView otherNumText;
	private TextView productNumText;
	private RecyclerView productList;
	MYProductDetailStoreInfo storeInfo;
	/**
	 * Products currently shown in the strip. It is replaced just before each notifyDataSetChanged.
	 */
	List<MYProductInfo> products;
	private ProductMiniAdapter adapter;

	/**
	 * Pixel sizes converted from dp once, when the class loads.
	 */
	static final int spacing = DensityUtil.dpToPx(10.0F);
	static final int imageWidth = DensityUtil.dpToPx(110.0F);

	public BrandExtendView(Context context) {
		super(context);
		this.brandImage = ((SimpleDraweeView) findViewById(R.id.brand_image));
		this.brandNameText = ((TextView) findViewById(R.id.brand_name));
		this.productNumText = ((TextView) findViewById(R.id.brand_product_num));
		this.otherNumText = ((TextView) findViewById(R.id.brand_other_num));
		this.enterText = ((TextView) findViewById(R.id.brand_enter));
		// Tints the right-arrow drawable and places it at the end of the enter label.
		this.enterText.setCompoundDrawablesWithIntrinsicBounds(null, null, AppUtils.tintDrawable(getResources().getDrawable(
				R.drawable.right_arrow2), -13421773), null);
		this.productList = ((RecyclerView) findViewById(R.id.product_list));
		// A horizontal, non-reversed layout, so the products scroll sideways in a single row.
		this.productList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
				false));
		this.adapter = new ProductMiniAdapter(this);
		this.productList.setAdapter(this.adapter);
		findViewById(R.id.brand_container).setOnClickListener(new BrandContainerClickListener(this));
	}

	/**
	 * Returns a string resource id, not text: the enter-store label when no brand info is set, and
	 * the enter-brand label otherwise.
	 */
	private int getEnterText() {
		return (this.brandInfo == null) ? R.string.product_detail_enter_store : R.string.product_detail_enter_brand;
	}

	protected final int getContentViewResId() {
		return R.layout.product_detail_item_brand_extend;
	}

	@Override
	protected final void onDataChanged() {
		BrandInfoItem brandInfoItem = (BrandInfoItem) itemData;
		brandInfo = brandInfoItem.brandExtendInfo;
		storeInfo = brandInfoItem.storeInfo;
		if (brandInfo != null) {
			this.brandImage.setVisibility(TextUtils.isEmpty(brandInfo.pic) ? View.GONE : View.VISIBLE);
			ImageLoader.display(brandInfo.pic, this.brandImage);
			this.brandNameText.setText(brandInfo.name);
			// The count string is formatted even when productTotal is empty. The next line then
			// hides the view, so that string is never seen.
			String productNum = ResourceUtils.getString(R.string.product_detail_brand_product_num, brandInfo.productTotal);
			this.productNumText.setVisibility(TextUtils.isEmpty(brandInfo.productTotal) ? View.GONE : View.VISIBLE);
			this.productNumText.setText(productNum);
			this.otherNumText.setVisibility(TextUtils.isEmpty(brandInfo.fancied_sale_string) ? View.GONE : View.VISIBLE);
			this.otherNumText.setText(brandInfo.fancied_sale_string);
			this.enterText.setText(getEnterText());
			// A null or empty list hides the strip instead of showing an empty row.
			if (brandInfo.brandExtendProductList != null && !brandInfo.brandExtendProductList.isEmpty()) {
				this.productList.setVisibility(View.VISIBLE);
				products = brandInfo.brandExtendProductList;
				adapter.notifyDataSetChanged();
			} else {
				this.productList.setVisibility(View.GONE);
			}
		} else {
			// Store branch: a missing logo object and an empty logo url both hide the image.
			this.brandImage.setVisibility(storeInfo.logo == null || TextUtils.isEmpty(storeInfo.logo.getUrl()) ? View.GONE : View.VISIBLE);
			if (storeInfo.logo != null) {
				ImageLoader.display(storeInfo.logo.getUrl(), this.brandImage);
			}
			this.brandNameText.setText(storeInfo.store_name);
			// Stores have no product count, so this line is always hidden in the store branch.
			this.productNumText.setVisibility(View.GONE);
			this.otherNumText.setVisibility(TextUtils.isEmpty(storeInfo.collected_num) ? View.GONE : View.VISIBLE);
			this.otherNumText.setText(ResourceUtils.getString(R.string.product_detail_Collected_num, storeInfo.collected_num));
			this.enterText.setText(getEnterText());
			if (storeInfo.storeProductList != null && !storeInfo.storeProductList.isEmpty()) {
				this.productList.setVisibility(View.VISIBLE);
				products = storeInfo.storeProductList;
				this.adapter.notifyDataSetChanged();
				return;
			}
			this.productList.setVisibility(View.GONE);
		}
	}
}
