/*
 * Handles each page reply for the repository fragment and keeps its shared paging state up to
 * date: subjects, page, finished and the footer. An empty list on failure shows a network error
 * and hides the footer. A list that already has rows keeps them and lets the base callback report
 * the failure. onStart tells the fragment that loading has finished.
 */
package com.mia.miababy.module.plus.material;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectGroupList;

final class PlusMaterialRepositoryCallback extends ApiCallback {

	private final PlusMaterialRepositoryFragment fragment;

	PlusMaterialRepositoryCallback(PlusMaterialRepositoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onError(VolleyError error) {
		// Rows already on screen stay visible on failure, and page is unchanged, so the same page
		// is requested next time.
		if(this.fragment.subjects.isEmpty()) {
			this.fragment.pageView.showNetworkError();
			if(null != this.fragment.loadListener) {
				this.fragment.loadListener.setFooterState(View.GONE);
			}
		} else {
			super.onError(error);
		}
	}

	@Override
	public final void onAlert(BaseDTO dto) {
		if(this.fragment.subjects.isEmpty()) {
			this.fragment.pageView.showNetworkError();
			if(null != this.fragment.loadListener) {
				this.fragment.loadListener.setFooterState(View.GONE);
			}
		} else {
			super.onAlert(dto);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Informs the fragment that loading is done.
		this.fragment.finishLoading();
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		CollectGroupList collectGroupList = (CollectGroupList) baseDTO;
		// Page 1 replaces the old rows, so an empty first page shows the empty view.
		if (this.fragment.page == 1) {
			this.fragment.subjects.clear();
		}
		// A non-empty page is appended and page advances: after page 1 succeeds, page is 2 for the
		// next load-more. An empty or missing page sets finished, so load-more stops asking.
		if (null != collectGroupList && null != collectGroupList.content && null != collectGroupList.content.collections && !collectGroupList.content.collections.isEmpty()) {
			this.fragment.subjects.addAll(collectGroupList.content.collections);
			this.fragment.page++;
			this.fragment.finished = false;
			this.fragment.adapter.notifyDataSetChanged();
		} else {
			this.fragment.finished = true;
		}

		if (this.fragment.subjects.isEmpty()) {
			this.fragment.pageView.showEmpty();
		} else {
			this.fragment.pageView.showContent();
			// The footer is shown only while there are rows.
			if (this.fragment.loadListener != null) {
				this.fragment.loadListener.setFooterState(View.VISIBLE);
			}
		}
	}
}
