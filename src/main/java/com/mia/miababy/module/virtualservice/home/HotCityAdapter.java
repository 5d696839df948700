/*
 * Adapter for the hot-city grid, one text cell per city. Each cell carries its city as the view
 * tag, so the single click listener shared by all cells can read the tapped city and pass it to
 * the activity's onCitySelected.
 */
package com.mia.miababy.module.virtualservice.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCity;

import java.util.List;

final class HotCityAdapter extends BaseAdapter implements View.OnClickListener {

	private List<MYCity> cities;

	final CityListActivity activity;

	public HotCityAdapter(CityListActivity activity, List<MYCity> cities) {
		this.activity = activity;
		this.cities = cities;
	}

	private MYCity getCity(int position) {
		return cities.get(position);
	}

	@Override
	public int getCount() {
		// A null city list gives an empty grid.
		return cities != null ? cities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView == null) {
			view = View.inflate(parent.getContext(), R.layout.city_list_item_hot_city_item, null);
			// The listener is added only on inflation; recycled cells already have it.
			view.setOnClickListener(this);
		} else {
			view = convertView;
		}

		((TextView) view).setText(getCity(position).name);
		((TextView) view).setTag(getCity(position));

		return view;
	}

	@Override
	public void onClick(View view) {
		MYCity city = (MYCity) view.getTag();
		activity.onCitySelected(city);
	}
}
