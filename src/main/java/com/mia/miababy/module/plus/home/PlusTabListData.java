/*
 * Wraps the tab list as MYData so it can fill a row of the home list.
 */
package com.mia.miababy.module.plus.home;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusTabInfo;

import java.util.ArrayList;

final class PlusTabListData extends MYData {
	ArrayList<PlusTabInfo> tabList;

	PlusTabListData() {
	}
}
