/*
 * Handles one page of the groupon card list. It merges returned cards into the fragment's
 * dataList, may show the new-items notice on page 1, appends an empty or end-of-list marker,
 * refreshes the adapter and advances the fragment's pageNo for the next load-more.
 */
package com.mia.miababy.module.groupon.home;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.preferences.GrouponPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponHomeListDTO;
import com.mia.miababy.model.GrouponNoticeDisplayTime;
import com.mia.miababy.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

final class GrouponHomeListCallback extends ApiCallback {
	final int page;
	final GrouponHomeFragment fragment;
	
	GrouponHomeListCallback(GrouponHomeFragment fragment, int pageNo) {
		this.fragment = fragment;
		this.page = pageNo;
	}

	protected final boolean shouldShowError() {
		return true;
	}
	
	public final void onStart() {
		super.onStart();
		this.fragment.listView.onRefreshComplete();
		this.fragment.bannerRequesting = false;
	}
	
	public final void onData(BaseDTO data) {
		GrouponHomeListDTO result = (GrouponHomeListDTO)data;
		super.onData(result);
		this.fragment.loadingView.showContent();
		// Any missing or empty card list ends paging, so the load-more listener stops requesting.
		this.fragment.noMoreData = result.content == null || result.content.groupon_item_list == null || result.content.groupon_item_list.isEmpty();
		if (result.content != null) {
			if (result.content.groupon_item_list != null) {
				result.clearData();
				AppUtils.mergeById(this.fragment.dataList, result.content.groupon_item_list);
			}
			// the new-items notice is shown at most three times a day
			if (this.page == 1 && !TextUtils.isEmpty(result.content.groupon_new_item_words) && !this.fragment.noticeDisplayed) {
				GrouponNoticeDisplayTime displayTime = GrouponPrefs.getGrouponNotice();
				GrouponNoticeDisplayTime newDisplayTime;
				if (displayTime == null) {
					// With no stored record this is the first display, counted as 1 for today.
					newDisplayTime = new GrouponNoticeDisplayTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), 1);
					GrouponHomeFragment.showNotice(this.fragment, result.content.groupon_new_item_words, newDisplayTime);
				} else {
					String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					if (!today.equals(displayTime.date) || displayTime.time < 3) {
						// A new day resets the count to 1; on the same day it goes up by one, so a
						// stored count of 2 becomes 3 and a stored 3 is not shown again.
						newDisplayTime = new GrouponNoticeDisplayTime(today, today.equals(displayTime.date) ? (1 + displayTime.time) : 1);
						GrouponHomeFragment.showNotice(this.fragment, result.content.groupon_new_item_words, newDisplayTime);
					}
				}
			}
		}
		if (GrouponHomeFragment.hasNoGrouponCard(this.fragment)) {
			// Marker type 1 is drawn by the adapter as the empty row, and type 2 as the load-more
			// footer.
			this.fragment.dataList.add(new GrouponHomeItem(this.fragment, 1));
		} else if (this.fragment.noMoreData) {
			this.fragment.dataList.add(new GrouponHomeItem(this.fragment, 2));
		}
		this.fragment.adapter.notifyDataSetChanged();
		// Set only after a successful page, so a failed request leaves pageNo on the same page for
		// the next attempt.
		this.fragment.pageNo = this.page + 1;
	}

}
