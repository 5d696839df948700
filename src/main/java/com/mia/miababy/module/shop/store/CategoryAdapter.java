/*
 * Supplies one text row per store category to a list, filling each new or recycled row with that
 * category's name. The list is kept by reference, so changes to it show only after
 * notifyDataSetChanged.
 */
package com.mia.miababy.module.shop.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYStorePart;

import java.util.ArrayList;

final class CategoryAdapter extends BaseAdapter {
    final StoreMainActivity activity;
	private LayoutInflater inflater;
	private ArrayList<MYStorePart> categories;
	
	/**
	 * The raw list is assigned unchecked to a MYStorePart list, so an element of another type
	 * fails with ClassCastException only when getView reads it.
	 */
	public CategoryAdapter(StoreMainActivity activity, Context context, ArrayList categories){
        this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.categories = categories; 
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty instead of throwing.
		return null == categories? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the category; the click listener reads categories from
		// the activity by position instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.store_categories_list_item, parent, false);
		}

		((TextView) convertView.findViewById(R.id.categoriesName)).setText(categories.get(position).name);

		return convertView;
	}
}
