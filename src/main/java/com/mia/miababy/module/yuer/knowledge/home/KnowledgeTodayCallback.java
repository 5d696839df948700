/*
 * Handles each page of today's knowledge subjects, updating the fragment's page, subjects and
 * hasMore fields and its loading view. A failure takes over the whole page only when nothing is
 * shown yet. When items are already on screen, it goes to the default ApiCallback handling
 * instead.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubjectListDTO;

final class KnowledgeTodayCallback extends ApiCallback {
	
	final ParentingHomeTodayKnowledgeFragment fragment;
	
	KnowledgeTodayCallback(ParentingHomeTodayKnowledgeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onError(VolleyError volleyError) {
		if (this.fragment.subjects.isEmpty())
			this.fragment.pageLoadingView.showNetworkError();
		else
		    super.onError(volleyError);
	}
	
	@Override
    public final void onAlert(BaseDTO baseDTO) {
		if (this.fragment.subjects.isEmpty())
			this.fragment.pageLoadingView.showNetworkError();
		else
		    super.onAlert(baseDTO);
    }

	@Override
	public final void onStart() {
		super.onStart();
		this.fragment.startLoading();
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		SubjectListDTO result = (SubjectListDTO) baseDTO;
		// Page 1 means a first load or a refresh, so the old list is cleared before adding. For
		// example, a refresh that returns ten results leaves ten subjects and sets page to 2.
		// hasMore ends false after a non-empty page and true after an empty one.
		if (result != null && result.content != null && result.content.subject_lists != null && result.content.subject_lists.size() > 0) {
			if (this.fragment.page == 1)
				this.fragment.subjects.clear();
			this.fragment.page++;
			this.fragment.subjects.addAll(result.content.subject_lists);
			this.fragment.hasMore = false;
		} else {
			this.fragment.hasMore = true;
		}
		if (this.fragment.subjects.isEmpty()) {
			this.fragment.pageLoadingView.showEmpty();
		} else {
			this.fragment.pageLoadingView.showContent();
			this.fragment.adapter.notifyDataSetChanged();
		}
	}
	
}
