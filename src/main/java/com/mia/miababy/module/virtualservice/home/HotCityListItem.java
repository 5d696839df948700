/*
 * Single list item holding every hot city, shown as one grid row rather than as separate rows.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYData;

import java.util.List;

final class HotCityListItem extends MYData {

	public List<MYCity> cities;

	public HotCityListItem(List<MYCity> cities) {
		this.cities = cities;
	}
}
