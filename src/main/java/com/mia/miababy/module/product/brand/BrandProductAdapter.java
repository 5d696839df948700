/*
 * Plain list adapter over one mixed list of bought records and product infos, with each row drawn
 * by a reused BrandItemView.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

/**
 * 品牌 商品Item Adapter
 */
public final class BrandProductAdapter extends BaseAdapter {

	private ArrayList<MYData> items = new ArrayList<MYData>();
	private Context context;

	public BrandProductAdapter(Context context) {
		this.context = context;
	}

	public final void clearItems() {
		this.items.clear();
		notifyDataSetChanged();
	}

	public final void setBoughtRecords(ArrayList<MYBoughtRecord> boughtRecords) {
        // Replaces all items; invalidation, unlike a change notice, tells the list the old data
        // set is no longer valid.
        this.items.clear();
        this.items.addAll(boughtRecords);
        notifyDataSetInvalidated();
    }

	public final void setItems(ArrayList<MYBoughtRecord> boughtRecords, ArrayList<MYProductInfo> products) {
		// Records come first and products after. Either list may be null and is then skipped, so
		// two nulls leave the adapter empty.
		this.items.clear();
		if(boughtRecords != null){
			this.items.addAll(boughtRecords);
		}
		if(products != null){
			this.items.addAll(products);
		}
		notifyDataSetInvalidated();
	}

	public final void appendProducts(ArrayList<MYProductInfo> products) {
		// Appending keeps the existing rows and sends only a change notice; null adds nothing and
		// sends no notice.
		if(products != null){
			this.items.addAll(products);
			notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BrandItemView itemView;
		// New rows store their BrandItemView as the view tag, so recycled views reuse it and are
		// simply rebound to the item at this position.
		if (convertView == null){
			itemView = new BrandItemView(context);
			convertView = itemView.getView();
			convertView.setTag(itemView);
		}else{
			itemView = (BrandItemView) convertView.getTag();
		}
		itemView.bindData(this.items.get(position));
		return convertView;
	}
}
