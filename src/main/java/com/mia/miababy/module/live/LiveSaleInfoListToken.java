/*
 * Gson TypeToken subclass that keeps the ArrayList<LiveSaleInfo> type at runtime, so JSON can be
 * parsed into that list.
 */
package com.mia.miababy.module.live;

import com.google.gson.reflect.TypeToken;
import com.mia.miababy.model.LiveSaleInfo;

import java.util.ArrayList;

final class LiveSaleInfoListToken extends TypeToken<ArrayList<LiveSaleInfo>> {

	final RoomActivity activity;

	LiveSaleInfoListToken(RoomActivity activity) {
		this.activity = activity;
	}
}
