/*
 * Creates and fills the city list rows, choosing one of three view types from each item's class:
 * section title, single city or hot-city grid. Type 0, the section title, is the type
 * CityListRequestAdapter pins. New city rows get the activity as their city listener. Recycled
 * views are reused and only refilled.
 */
package com.mia.miababy.module.virtualservice.home;

import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.widget.GridCellView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.ItemDelegate;

final class CityListViewFactory extends ItemDelegate {

	private final int sectionType = 0;
	private final int cityType = 1;
	private final int hotCityType = 2;
	private final int viewTypeCount = 3;

	final CityListActivity activity;

	CityListViewFactory(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public View getView(MYData item, int position, boolean isFirstPosition, boolean isLastPosition, View convertView, ViewGroup parent) {
		View view = null;

		final int type = getItemType(position);
		if (convertView == null) {
			switch (type) {
				case sectionType:
					view = new CityListSectionView(activity);
					break;
				case cityType:
					view = new CityListItemView(activity);
					((CityListItemView) view).setOnCitySwitchListener(activity);
					break;
				case hotCityType:
					view = View.inflate(activity, R.layout.city_list_item_hot_city, null);
					break;
			}
		} else {
			view = convertView;
		}

		switch (type) {
			case sectionType:
				((CityListSectionView) view).setData(((CityListTitleItem) item).title);
				break;
			case cityType:
				CityListItemView itemView = (CityListItemView) view;
				// A divider shows only when the next row is also a city, so the last city of a
				// group (followed by a title) and the last row overall get none.
				final int nextType = !isLastPosition ? getItemType(position + 1) : -1;
				itemView.bind((MYCity) item, nextType == type);
				break;
			case hotCityType:
				GridCellView hotCityView = (GridCellView) view;
				// The grid's adapter is created only when the grid has none, so a recycled grid
				// keeps the adapter it already holds.
				if (hotCityView.getAdapter() == null) {
					hotCityView.setAdapter(new HotCityAdapter(activity, ((HotCityListItem) item).cities));
				}
				break;
			default:
				return null;
		}

		return view;
	}

	@Override
	public int getItemType(int position) {
		MYData item = activity.adapter.getItemData(position);
		if (item instanceof CityListTitleItem) {
			return sectionType;
		} else if (item instanceof MYCity) {
			return cityType;
		} else if (item instanceof HotCityListItem) {
			return hotCityType;
		}
		// Items of any other class fall back to the base type, and getView returns null for them.
		return super.getItemType(position);
	}
}
