/*
 * Parses each activity search reply: it stores the content wrapper and its share info on the
 * activity, rebuilds filters on a fresh load, and returns the item list to the list listener.
 */
package com.mia.miababy.module.search;

import android.view.View;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SearchActivityProductDto;
import com.mia.miababy.module.base.ListRequestListener;
import com.mia.miababy.module.base.RequestCallback;

import java.util.ArrayList;

final class ActivityProductResponseHandler extends ListRequestListener {
	final SearchActivityProductListResultActivity activity;

	ActivityProductResponseHandler(SearchActivityProductListResultActivity activity, RequestCallback requester) {
		super (requester);
		this.activity = activity;
	}

	@Override
	protected final ArrayList parseData(BaseDTO data) {
		SearchActivityProductDto dto = (SearchActivityProductDto)data;
		if (dto != null && dto.content != null) {
			activity.productWrapper = dto.content;
			SearchActivityProductDto.ActivityProductWrapper wrapper = dto.content;
			activity.shareInfo.shareInfo = SearchActivityProductListResultActivity.addFriendsShareContent(dto.content.shareInfo);
			// The filters are rebuilt from the wrapper only when this is not a load-more.
			if (!activity.loadingMore) {
				SearchActivityProductListResultActivity.applyFilterConditions(activity, wrapper);
				activity.headerLayout.setVisibility(View.VISIBLE);
			}
		}
		// A null reply or null content returns null and leaves the activity's previous wrapper and
		// share info as they were.
		return dto != null && dto.content != null ? dto.content.item_list : null;
	}
}
