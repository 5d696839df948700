/*
 * Builds the whole city list in one pass: an optional hot-city block headed "#", then one title
 * item and its cities for each initial-letter group. For each section it records the list position
 * of its title in the activity's sectionPositions. It then hands the flat list to the callback and
 * the section names to the index slider. loadMore does nothing, since everything is loaded here.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.miababy.api.CityDataApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCityGroup;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestCallback;

import java.util.ArrayList;
import java.util.List;

final class CityListLoader extends DataListHolder {

	final CityListActivity activity;

	CityListLoader(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void load(RequestCallback callback) {
		ArrayList<MYData> items = new ArrayList<MYData>();
		ArrayList<String> sections = new ArrayList<String>();

		if (activity.cities != null && !activity.cities.isEmpty()) {
			// Example: with hot cities present, section 0 maps to item 0 and the grid is item 1; a
			// following group "A" of three cities maps section 1 to item 2 and fills items 3 to 5.
			activity.sectionPositions.put(sections.size(), items.size());

			items.add(new CityListTitleItem("#", activity.getString(R.string.virtualservice_home_city_list_item_hot_city)));
			items.add(new HotCityListItem(activity.cities));

			sections.add("#");
		}

		List<MYCityGroup> cityGroups = CityDataApi.getCityGroups();
		for (int i = 0; i < cityGroups.size(); i++) {
			MYCityGroup group = cityGroups.get(i);
			// Groups with no cities get neither a title row nor a slider letter.
			if (group == null || group.city_list == null || group.city_list.isEmpty()) {
				continue;
			}

			activity.sectionPositions.put(sections.size(), items.size());
			items.add(new CityListTitleItem(group.initial));
			items.addAll(group.city_list);

			sections.add(group.initial);
		}

		callback.onData(items);
		activity.indexSlideView.setSections(sections);
	}

	@Override
	public void loadMore(RequestCallback callback) {

	}

	@Override
	protected void onItemsReplaced(ArrayList<? extends MYData> datas) {
		activity.pageLoadingView.showContent();
		activity.adapter.notifyDataSetChanged();
	}
}
