/*
 * Header row for a store's products in an order. setData keeps the store info, shows its name,
 * shows the arrow only when the store has a URL, and shows the repertory text only when it is
 * non-empty. Tapping the row opens the stored URL or scheme when there is one.
 */
package com.mia.miababy.module.order.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYStoreInfo;
import com.mia.miababy.module.order.detail.model.OrderDetailProductTitleData;
import com.mia.miababy.utils.ActivityNavigator;

public class OrderDetailProductTitleItemView extends FrameLayout implements View.OnClickListener {
	/**
	 * Set by setData and read by onClick. It is null until data arrives, so taps before then are
	 * ignored.
	 */
	private MYStoreInfo store;
	private TextView storeName;
	private ImageView storeArrow;
	private TextView repertory;
	
	public OrderDetailProductTitleItemView(Context context) {
		this(context, null);
	}

	public OrderDetailProductTitleItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.order_detail_product_title, this);
		this.storeName = (TextView) this.findViewById(R.id.product_store_name);
		this.storeArrow = (ImageView) this.findViewById(R.id.store_arrow_imageView);
		this.repertory = (TextView) this.findViewById(R.id.product_repertory);
		this.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// A null or empty store_url makes the tap do nothing, which matches the arrow that setData
		// hides in the same case.
		if(this.store != null && !TextUtils.isEmpty(this.store.store_url)){
			ActivityNavigator.openUrlOrScheme(this.getContext(), this.store.store_url);
		}
	}

	public void setData(OrderDetailProductTitleData data){
		if(data != null){
			this.store = data.storeInfo;
			this.storeName.setText(this.store.store_name);
			this.storeArrow.setVisibility(TextUtils.isEmpty(this.store.store_url) ? View.GONE : View.VISIBLE);
			// GONE removes the repertory label from the layout when the text is null or empty; the
			// text is still set on the next line.
			this.repertory.setVisibility(TextUtils.isEmpty(data.repertory) ? View.GONE : View.VISIBLE);
			this.repertory.setText(data.repertory);
		}
	}
	
}
