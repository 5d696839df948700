package com.mia.miababy.module.homepage.logic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.mia.miababy.model.HomeNavigationSaleAd;
import com.mia.miababy.module.homepage.view.navigation.NavigationImageTextItemView;
import com.mia.miababy.module.homepage.view.navigation.NavigationItemListView;
import com.mia.miababy.module.homepage.view.navigation.OnNavigationItemClickListener;

import java.util.ArrayList;

/**
 * Flattens two groups of rows into one list. Each row is one list item, and the first ad in a row
 * decides that row's view type.
 */
public final class NavigationAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ArrayList<HomeNavigationSaleAd>> rows = new ArrayList<ArrayList<HomeNavigationSaleAd>>();
	/**
	 * Index of the last row from the first group. It stays -1 when that group is null or empty, so
	 * no row is flagged.
	 */
	private int lastRowIndex = -1;
	private OnNavigationItemClickListener listener;

	public NavigationAdapter(Context context, ArrayList<ArrayList<HomeNavigationSaleAd>> firstRows, ArrayList<ArrayList<HomeNavigationSaleAd>> secondRows, OnNavigationItemClickListener listener) {
		this.context = context;
		this.listener = listener;
		if (firstRows != null) {
			rows.addAll(firstRows);
			lastRowIndex = firstRows.size() - 1;
		}

		if (secondRows != null) {
			rows.addAll(secondRows);
		}
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Android requires every value from getItemViewType to be below this count, so row types
		// must stay within 0 to 4.
		return 5;
	}

	@Override
	public int getItemViewType(int position) {
		ArrayList<HomeNavigationSaleAd> row = rows.get(position);
		// Every row must be non-empty, because an empty row throws here.
		return row.get(0).type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArrayList<HomeNavigationSaleAd> row = rows.get(position);
		int viewType = getItemViewType(position);

		// types 1 to 3 share the list row view, type 4 uses the image-text row
		if (convertView == null) {
			switch (viewType) {
				case 1:
				case 2:
				case 3:
					NavigationItemListView itemListView = new NavigationItemListView(context);
					itemListView.setOnNavigationItemClickListener(listener);
					convertView = itemListView;
					break;
				case 4:
					NavigationImageTextItemView imageTextItemView = new NavigationImageTextItemView(context);
					imageTextItemView.setOnNavigationItemClickListener(listener);
					convertView = imageTextItemView;
					break;
			}
		}

		switch (viewType) {
			case 1:
			case 2:
			case 3:
				NavigationItemListView itemListView = (NavigationItemListView) convertView;
				// The two flags mark the first item overall and the last row of the first group.
				itemListView.populate(viewType, row, position == 0, position == lastRowIndex);
				break;
			case 4:
				NavigationImageTextItemView imageTextItemView = (NavigationImageTextItemView) convertView;
				imageTextItemView.bindData(row);
				break;
		}

		return convertView;
	}
}
