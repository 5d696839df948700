/*
 * Turns an outlet list response into the loader's item list. On tab 1 it also stores the tab list
 * in the fragment's discoverSwitcher and binds it to the fragment's tab layout view.
 */
package com.mia.miababy.module.plus.home;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusOutletListDTO;
import com.mia.miababy.module.base.ListRequestListener;
import com.mia.miababy.module.base.RequestCallback;

import java.util.ArrayList;

final class PlusOutletListParser extends ListRequestListener {
	final PlusOutletListLoader loader;

	PlusOutletListParser(PlusOutletListLoader loader,
			RequestCallback requestCallback) {
		super(requestCallback);
		this.loader = loader;
	}

	@Override
	protected final ArrayList parseData(BaseDTO baseDTO) {
		PlusOutletListDTO data = (PlusOutletListDTO) baseDTO;
		// Created on the first parse, so tab binding always has an object to write into.
		if (loader.fragment.discoverSwitcher == null) {
			loader.fragment.discoverSwitcher = new PlusTabListData();
		}
		if (loader.fragment.pageIndex == 1) {
			loader.fragment.discoverSwitcher.tabList = data.content.tab_list;
			loader.fragment.tabLayoutView.setTabListener(loader.fragment);
			loader.fragment.tabLayoutView
					.setData(loader.fragment.discoverSwitcher.tabList);
		}
		return data.content.plus_outlet_list;
	}
}
