/*
 * List adapter that draws each MYProductInfo as a ProductDetailGiftView, taking each row from the
 * list stored by setProducts. getItem always returns null and getItemId always returns 0.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.product.detail.view.ProductDetailGiftView;

import java.util.ArrayList;

public final class ProductInfoAdapter extends BaseAdapter {
	private ArrayList<MYProductInfo> products;
	private Context context;

	public ProductInfoAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Keeps a reference to the caller's list, so the list must be set again or notified when its
	 * contents change.
	 */
	public final void setProducts(ArrayList<MYProductInfo> products) {
		this.products = products;
	}

	@Override
	public final int getCount() {
		// Gives zero rows until setProducts has received a non-null list.
		return products == null ? 0 : products.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
        if (view == null) {
            // New rows are created only when there is no view to recycle, and every row is then
            // rebound through setData.
            view = new ProductDetailGiftView(context);
        }
		((ProductDetailGiftView)view).setData(this.products.get(position));
		return view;
	}
}
