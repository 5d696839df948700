/*
 * Holds one inflated browsing-history row and fills it from a ProductHistory record. The
 * constructor inflates the layout once and caches the photo, name and time views. getView hands
 * that root to whatever list hosts it, and bind can be called again and again to rebind the same
 * cached views to another record.
 */
package com.mia.miababy.module.personal.footprint;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.DateTimeUtils;

import java.util.Date;

public final class BrowserHistoryItemView {

	private Context context;
	private View rootView;
	
	private SimpleDraweeView photoView;
	private TextView nameView;
	private TextView timeView;
	
	private ProductHistory history;

	public BrowserHistoryItemView(Context context) {
		this.context = context;
		// Inflated with a null parent, so the root gets no layout params from a container until a
		// list attaches it.
		this.rootView = LayoutInflater.from(this.context).inflate(R.layout.browser_history, null);
		this.photoView = (SimpleDraweeView) rootView.findViewById(R.id.cart_list_item_product_photo);
		this.nameView = (TextView) rootView.findViewById(R.id.cart_list_item_product_name);
		this.timeView = (TextView) rootView.findViewById(R.id.cart_list_item_product_time);
	}

	public final View getView() {
		return rootView;
	}

	/**
	 * A null record returns early and leaves the views showing whatever was bound before.
	 */
	public final void bind(ProductHistory history) {
		if (history == null) {
			return ;
		}
		this.history = history;
		ImageLoader.display(this.history.getProductPhoto(), photoView);
		StringBuilder nameBuilder = new StringBuilder();
		// The brand and a separating space are prefixed only when a brand is present: brand "A"
		// and product "B" give "A B", while an empty brand gives just "B".
		if (!TextUtils.isEmpty(this.history.getBrandName())) {
			nameBuilder.append(this.history.getBrandName());
			nameBuilder.append(" ");
		}
		nameBuilder.append(this.history.getProductName());
		this.nameView.setText(nameBuilder.toString());
		
		Date date = this.history.getTime();
		this.timeView.setText(DateTimeUtils.formatMinute(date));
	}
}
