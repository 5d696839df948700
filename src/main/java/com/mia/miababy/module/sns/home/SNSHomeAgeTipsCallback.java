/*
 * Handles a page of tips for the header's age picker. A non-empty loadMore string marks a request
 * for earlier tips, which are prepended; an empty one marks later tips, which are appended.
 * startLoaded and endLoaded record whether the last request at that end came back empty.
 */
package com.mia.miababy.module.sns.home;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TipsListDTO;

final class SNSHomeAgeTipsCallback extends ApiCallback {

	final String loadMore;
	final SNSHomeAgeHeaderItem item;

	SNSHomeAgeTipsCallback(SNSHomeAgeHeaderItem item, String loadStr) {
		this.item = item;
		this.loadMore = loadStr;
	}

	@Override
	public final void onError(VolleyError err) {
		super.onError(err);
	}

	@Override
	public final void onStart() {
		super.onStart();
		this.item.tipsLoading = false;
	}

	@Override
	public final void onData(BaseDTO dto) {
		TipsListDTO data = (TipsListDTO) dto;
		if (data != null && data.content != null && data.content.tips_list != null && !data.content.tips_list.isEmpty()) {
			int currentItem = this.item.picker.getCurrentItem();
			// A non-empty loadMore means earlier tips are prepended, so the current position shifts
			if (!TextUtils.isEmpty(loadMore)) {
				// Example: today at index 3 with 5 tips prepended moves to index 8, and the
				// picker's current item shifts by the same 5, so the visible age does not jump.
				this.item.todayPosition = this.item.todayPosition + data.content.tips_list.size();
				this.item.tipsList.addAll(0, data.content.tips_list);
				this.item.startLoaded = false;
				currentItem = currentItem + data.content.tips_list.size();
            }else{
				this.item.tipsList.addAll(data.content.tips_list);
				this.item.endLoaded = false;
            }

			this.item.pickerAdapter.notifyDataSetChanged();
			// Restores the adjusted position after the refresh; for an append, currentItem is
			// unchanged.
			this.item.picker.scrollToPosition(currentItem);
		} else {
			if (!TextUtils.isEmpty(loadMore)) {
				this.item.startLoaded = true;
			}else{
				this.item.endLoaded = true;
            }
		}
	}
}
