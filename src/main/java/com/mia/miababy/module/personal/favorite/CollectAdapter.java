/*
 * Supplies the rows of one CollectFragment's list, reading the fragment's items and type on every
 * call. Product, brand and store lists get one view type each. For every other type, each item is
 * treated as an MYSubject and becomes a blog or subject row, depending on its type string.
 * onCreateViewHolder builds a fresh item view for each type code. onBindViewHolder casts the
 * holder's view back to that class and binds the item, so the codes and view classes in the two
 * methods must stay paired.
 */
package com.mia.miababy.module.personal.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYStoreInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.search.CategoryMiYaItemView;
import com.mia.miababy.module.sns.home.MYGroupBlogItemView;

final class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	final CollectFragment fragment;
	/**
	 * These are the view type codes, fixed by the constructor: product 0, brand 1, store 2,
	 * subject 3, blog 4.
	 */
	private final int productType;
	private final int brandType;
	private final int storeType;
	private final int subjectType;
	private final int blogType;
	CollectAdapter(CollectFragment fragment) {
		this.fragment = fragment;
		this.productType = 0;
		this.brandType = 1;
		this.storeType = 2;
		this.subjectType = 3;
		this.blogType = 4;
	}
	/**
	 * This reads the fragment's list live, so whoever changes that list must call
	 * notifyDataSetChanged afterwards.
	 */
	public final int getItemCount() {
		return this.fragment.items.size();
	}

	public final int getItemViewType(int position) {
		if (this.fragment.type == CollectActivity.CollectType.Product) {
			return this.productType;
		} else if (this.fragment.type == CollectActivity.CollectType.Brand) {
			return this.brandType;
		} else if (this.fragment.type == CollectActivity.CollectType.Store) {
			return this.storeType;
		} else {
			// Every type other than Product, Brand and Store is expected to hold MYSubject items.
			// Any other model class here throws ClassCastException.
			MYSubject subject = (MYSubject)this.fragment.items.get(position);
			// The string literal is the receiver, so a null subject type does not throw. Null, or
			// any value other than blog, gives the subject row.
			if ("blog".equals(subject.type)) {
				return blogType;
			} else {
				return subjectType;
			}
		}
	}

	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// The type is derived again from the fragment instead of taken from the holder. The two
		// agree only while the fragment's type and this item have not changed since the holder was
		// created.
		int type = getItemViewType(position);
		MYData data = this.fragment.items.get(position);
		if (type == this.productType) {
			CollectProductItemView itemView = (CollectProductItemView) viewHolder.itemView;
			// The hosting activity must implement ProductCartListener, or this cast fails when the
			// first product row is bound.
			itemView.setCollectProductItemListener((ProductCartListener)this.fragment.getActivity());
			// The fragment is set as the removal listener for product, brand and store rows only.
			// Blog and subject rows get no such listener.
			itemView.setCancelCollectListener(this.fragment);
			itemView.setProductInfo((MYProductInfo) data);
		} else if (type == this.brandType) {
			BrandCollectItemView itemView = (BrandCollectItemView)viewHolder.itemView;
			itemView.setCancelCollectListener(this.fragment);
			itemView.setBrand((MYBrand)data);
		} else if (type == this.storeType) {
			StoreCollectItemView itemView = (StoreCollectItemView)viewHolder.itemView;
			itemView.setCancelCollectListener(this.fragment);
			itemView.setStore((MYStoreInfo) data);
		} else if (type == blogType) {
			MYGroupBlogItemView blogItemView = (MYGroupBlogItemView) viewHolder.itemView;
			blogItemView.bindSubject((MYSubject) data);
		} else {
			// Only code 3 reaches this branch, because 4 is caught just above.
			CategoryMiYaItemView subjectItemView = (CategoryMiYaItemView)viewHolder.itemView;
			subjectItemView.setSubject((MYSubject)data);
		}
	}

	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		if (type == this.productType) {
			return new ProductViewHolder(this, new CollectProductItemView(this.fragment.getContext()));
		} else if (type == this.brandType) {
			return new BrandViewHolder(this, new BrandCollectItemView(this.fragment.getContext()));
		} else if (type == this.storeType) {
			return new StoreViewHolder(this, new StoreCollectItemView(this.fragment.getContext()));
		} else if (type == subjectType) {
			return new SubjectViewHolder(this, new CategoryMiYaItemView(this.fragment.getContext()));
		} else {
			return new BlogViewHolder(this, new MYGroupBlogItemView(this.fragment.getContext()));
		}
	}
}
