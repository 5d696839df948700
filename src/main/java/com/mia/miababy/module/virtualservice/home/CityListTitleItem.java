/*
 * Section title item; the one-argument constructor uses the same string as both key and shown
 * title.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.miababy.model.MYData;

final class CityListTitleItem extends MYData {

	public String key;
	public String title;

	public CityListTitleItem(String title) {
		this(title, title);
	}

	public CityListTitleItem(String key, String title) {
		this.key = key;
		this.title = title;
	}
}
